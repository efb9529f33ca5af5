/*
 * Keeps the outbound and return flight and bundle choices and derives from them segment-to-bundle
 * maps, price items and price totals. Clearing a flight through its setter also drops its bundle,
 * so a bundle never stays without its flight. applyBundleOffers picks the first offered bundle per
 * flight, stores the offers that match each leg and keeps the bundles chosen before it in
 * selectedDepartureBundle/selectedReturnBundle, which the two map builders can prefer over the
 * current ones. A connected flight gets the bundle of its main flight's bundleType, and totals add
 * both legs, the traveler-info amount and priceBreakdown, or use a cached summary at step 8.
 */
package ticketinfo.presenter

import animation.buildBundleFlights
import app.booking.model.FlightSearch
import app.bundle2.PgsBundleOffer
import app.model3.Fare
import app.model3.FareAmount
import app.model3.FareMerger
import app.model3.FlightPnr
import app.model3.PgsBundle
import app.model3.PgsFlight
import app.model3.flattenJourneys
import app.model3.getCombinedFare
import app.model3.getFareForBundle
import app.model3.isUnflaggedChain
import app.util4.orFalse
import app.util4.putPairsIf
import currency2.CurrencyServiceProvider

/**
 * Holds the outbound/return bundle choices, offers, and cached price data.
 */
class BundleSelection(reissue: Boolean) {

    // sets flight but resets bundle if flight is cleared
    var departureFlight: PgsFlight? = null
        set(value) {
            // Only a null clears the bundle; assigning a different non-null flight keeps the
            // current departureBundle as it is.
            if (value == null) {
                field = null
                departureBundle = null
            } else {
                field = value
            }
        }

    /**
     * Changed only inside this class, by selectDepartureBundle when an id matches or by the flight
     * setter on null.
     */
    var departureBundle: PgsBundle? = null
        private set
    /**
     * The bundle that was in place before the last applyBundleOffers; selectDepartureBundle resets
     * it, and buildPriceMap and buildBundlePriceMap (unless disregardOldBundles) use it ahead of
     * departureBundle.
     */
    private var selectedDepartureBundle: PgsBundle? = null
    /**
     * Offers for the departure segment or its connected segment; emptied by every
     * selectDepartureBundle and refilled only by applyBundleOffers, then handed to
     * buildBundleFlights.
     */
    private var departureOffers: List<PgsBundleOffer> = listOf()

    // sets flight but resets bundle if flight is cleared
    var returnFlight: PgsFlight? = null
        set(value) {
            if (value == null) {
                field = null
                returnBundle = null
            } else {
                field = value
            }
        }

    var returnBundle: PgsBundle? = null
        private set
    private var selectedReturnBundle: PgsBundle? = null
    var returnOffers: List<PgsBundleOffer> = listOf()
        private set

    /**
     * Its passengerCount feeds every fare calculation here, and createTicketInfo hands out this
     * same instance, so changes made through it show up in later price results.
     */
    internal val fareOptions: FlightSearch = FlightSearch()

    /**
     * The search this selection was made for, as the search screens read and change it.
     */
    internal fun createTicketInfo(): FlightSearch = fareOptions
    var priceBreakdown: FareAmount = FareAmount()
    /**
     * Reissue selections get "RI", all others "TK".
     */
    val fareType: String = if (reissue) "RI" else "TK"
    /**
     * Read once when the selection is constructed and not refreshed afterwards.
     */
    var sessionId: String = CurrencyServiceProvider().getRepository().selectedCurrency

    /**
     * When set, its amount is added on top of the flight fares in buildPriceSummary.
     */
    var travelerInfo: api.dto.Fare? = null
    /**
     * Only the value 8 is checked here, where it lets getFinalPriceSummary return
     * cachedPriceSummary.
     */
    var step = 0

    var cachedPriceSummary: FareAmount? = null
    var promotionCode: String? = null
    var journey: Fare? = null
    var currency: String? = null
    var selectedPrice: FareAmount? = null

    // get both flight codes if available for target selected flight
    fun getFlightCodes(isDeparture: Boolean): List<String> {
        // The connected flight is added only when hasConnectedFlight is true; e.g. a departure
        // with a connection gives [main segmentId, connected segmentId], and no selected flight
        // gives an empty list because mapNotNull drops the nulls.
        val flight = if (isDeparture) departureFlight else returnFlight
        val codes = mutableListOf(flight)
        if (flight?.hasConnectedFlight.orFalse()) {
            codes.add(flight?.connectedFlight)
        }
        return codes.mapNotNull { flights -> flights?.segmentId }
    }

    // get total price summary for both departure and return flights and bundles and sum them up
    fun getTotalPriceSummary(): FareAmount =
        app.model3.add2(
            departureFlight.getFareForBundle(departureBundle, fareOptions.passengerCount),
            returnFlight.getFareForBundle(returnBundle, fareOptions.passengerCount)
        )

    // create and merge journeys
    fun getJourneyLegs(): ArrayList<Fare> {
        // A leg without a flight contributes an empty list, so a one-way selection merges
        // departure journeys with nothing.
        val fJourneys: List<Fare> = departureFlight?.flattenJourneys() ?: emptyList()
        val rJourneys: List<Fare> = returnFlight?.flattenJourneys() ?: emptyList()
        val journeysList = FareMerger.mergeSubDetails(fJourneys, rJourneys)
        return journeysList
    }

    // check if no departure flight and bundle have been selected
    val isDepartureEmpty: Boolean
        get() = departureFlight == null && departureBundle == null

    // check if either selected flight is an unflagged chain
    fun isFlightMissing(): Boolean =
        departureFlight.isUnflaggedChain() ||
        (returnFlight?.isUnflaggedChain()) == true

    // fetches and sets offers for both departure and return bundles
    fun applyBundleOffers(bundleOfferList: List<PgsBundleOffer>) {
        // Captured first because the select calls below overwrite the bundles and reset the
        // remembered ones.
        val prevDeparture = departureBundle
        val prevReturn = returnBundle

        // select the first offered bundle of each flight by its bundle id
        selectDepartureBundle(findOfferItemName(true, bundleOfferList))
        // A bundle changes only if the first offered id exists in the flight's own bundleList;
        // otherwise the previous bundle stays.
        selectReturnBundle(findOfferItemName(false, bundleOfferList))

        // collect offers per journey
        departureOffers = filterOffersForFlights(true, bundleOfferList)
        // Must run after the select calls, since each of them empties the offer lists.
        returnOffers = filterOffersForFlights(false, bundleOfferList)

        // remember the previously chosen bundles
        selectedDepartureBundle = prevDeparture
        // Restored last because the select calls set both remembered bundles to null.
        selectedReturnBundle = prevReturn
    }

    /**
     * Clears the remembered bundle and the offers even when no bundle matches, so call
     * applyBundleOffers afterwards if offers are still needed.
     */
    fun selectDepartureBundle(bundleId: String?) {
        selectedDepartureBundle = null
        // try to select the bundle matching the found bundle id
        val bundle = departureFlight?.fare?.bundleList?.find { it.bundleId == bundleId }
        if (bundle != null) departureBundle = bundle
        departureOffers = emptyList()
    }

    // try to select the bundle matching the found bundle id
    fun selectReturnBundle(bundleId: String?) {
        selectedReturnBundle = null
        val bundle = returnFlight?.fare?.bundleList?.find { it.bundleId == bundleId }
        if (bundle != null) returnBundle = bundle
        returnOffers = emptyList()
    }

    // finds and returns color by bundleId from departure/return bundle lists
    fun findBundleNameById(bundleId: String): String? {
        // Searched in this order: departure, its connection, return, its connection; a match whose
        // color is null does not stop the search, since firstNotNullOfOrNull moves on to the next
        // list.
        val fInfoLst = departureFlight?.fare?.bundleList
        val fInfoCnnLst = departureFlight?.connectedFlight?.fare?.bundleList
        val rInfoLst = returnFlight?.fare?.bundleList
        val rInfoCnnLst = returnFlight?.connectedFlight?.fare?.bundleList
        return listOf(fInfoLst, fInfoCnnLst, rInfoLst, rInfoCnnLst).filterNotNull()
            .firstNotNullOfOrNull { infoList ->
                infoList.firstOrNull { it.bundleId == bundleId }?.color
            }
    }

    /**
     * Maps segmentId to bundleFareId in insertion order departure, return, departure connection,
     * return connection; with disregardOldBundles true only the current bundles count, otherwise a
     * remembered bundle wins when set.
     */
    fun buildBundlePriceMap(disregardOldBundles: Boolean = false): Map<String, String> {
        val fCode = departureFlight?.segmentId ?: ""
        val rCode = returnFlight?.segmentId ?: ""
        val fCnnCode = departureFlight?.connectedFlight?.segmentId ?: ""
        val rCnnCode = returnFlight?.connectedFlight?.segmentId ?: ""
        val fBndId = ((if (disregardOldBundles) null else selectedDepartureBundle)
            ?: departureBundle)?.bundleFareId ?: ""
        val rBndId = ((if (disregardOldBundles) null else selectedReturnBundle)
            ?: returnBundle)?.bundleFareId ?: ""
        // A connected flight has no bundle of its own here, so it takes the one in its bundleList
        // with the same bundleType as the main leg's chosen bundle.
        val fCnnBndId =
            departureFlight?.connectedFlight?.fare?.bundleList?.find { it.bundleType == ((if (disregardOldBundles) null else selectedDepartureBundle) ?: departureBundle)?.bundleType }?.bundleFareId
                ?: ""
        val rCnnBndId =
            returnFlight?.connectedFlight?.fare?.bundleList?.find { it.bundleType == ((if (disregardOldBundles) null else selectedReturnBundle) ?: returnBundle)?.bundleType }?.bundleFareId
                ?: ""
        // Absent segments or bundles become empty strings, which the two non-empty predicates
        // passed to putPairsIf test against.
        val map = linkedMapOf<String, String>()
        map.putPairsIf(
            arrayOf(fCode to fBndId,  rCode to rBndId, fCnnCode to fCnnBndId, rCnnCode to rCnnBndId),
            "LTE=",
            { key -> key.isNotEmpty() },
            { value -> value.isNotEmpty() }
        )
        return map
    }

    // find the first offered bundle id for the selected flight
    fun findOfferItemName(
        isDeparture: Boolean,
        bundleOfferList: List<PgsBundleOffer>
    ): String? {
        // Takes the first offer whose segmentId equals the flight's, and from it the first bundle
        // id listed.
        val targetFlight = when { isDeparture -> departureFlight else -> returnFlight }
        return bundleOfferList.find { it.segmentId == targetFlight?.segmentId }?.bundleInfoList?.firstOrNull()?.bundleId
    }

    // filter per journey offers
    fun filterOffersForFlights(isDeparture: Boolean, offers: List<PgsBundleOffer>): List<PgsBundleOffer> {
        val targetFlight = when { isDeparture -> departureFlight; else -> returnFlight }
        val targetFlightSegmentId = targetFlight?.segmentId
        val targetCnnFlightSegmentId = targetFlight?.connectedFlight?.segmentId
        // Holds the main and connected segment ids, so offers for either part of the leg are kept.
        val targetSegmentIds = setOf(targetFlightSegmentId, targetCnnFlightSegmentId)
        return offers.filter { it.segmentId in targetSegmentIds }
    }

    /**
     * Departure segments are checked first, so an id present on both legs yields departureBundle;
     * an id on neither leg gives null.
     */
    fun findBundleForSegment(segmentId: String): PgsBundle? {
        val fSegs = mutableListOf(departureFlight?.segmentId).apply {
            if (departureFlight?.hasConnectedFlight.orFalse()) add(
                departureFlight?.connectedFlight?.segmentId
            )
        }.filterNotNull()
        if (fSegs.contains(segmentId)) return departureBundle

        return mutableListOf(returnFlight?.segmentId).apply {
            if (returnFlight?.hasConnectedFlight.orFalse()) add(returnFlight?.connectedFlight?.segmentId)
        }.filterNotNull().let { rSegs ->
            if (rSegs.contains(segmentId)) returnBundle else null
        }
    }

    /*
     * Builds a complete list of bundle flight objects by concatenating
     * the results from both buildBundleFlights calls.
     */
    fun buildPriceItems(): List<FlightPnr> {
        // Copied into locals so the mutable properties can be smart-cast to non-null for
        // buildBundleFlights.
        val depBundle = departureBundle
        val depFlight = departureFlight
        val departureItems =
            if (depBundle != null && depFlight != null) buildBundleFlights(
                flight = depFlight,
                bundle = depBundle,
                isDeparture = true,
                availableOffers = departureOffers
            ) else null
        val retBundle = returnBundle
        val retFlight = returnFlight
        val returnItems =
            if (retBundle != null && retFlight != null) buildBundleFlights(
                flight = retFlight,
                bundle = retBundle,
                isDeparture = false,
                availableOffers = returnOffers
            ) else null
        // A leg lacking either flight or bundle contributes no items; departure items always come
        // before return items.
        return (departureItems ?: emptyList()) + (returnItems ?: emptyList())
    }

    // get final price, using the cached summary at step 8
    fun getFinalPriceSummary(): FareAmount {
        // Copied locally for the smart cast; at step 8 a non-null cache is returned as is, without
        // priceBreakdown, while any other step or a null cache recomputes the summary and adds
        // priceBreakdown.
        val c = cachedPriceSummary
        return if (step == 8 && c != null) c else buildPriceSummary().let {
            app.model3.add2(it, priceBreakdown)
        }
    }

    // get total price for the selected flights and bundles plus the traveler info amount
    fun buildPriceSummary(): FareAmount {
        // A missing flight or bundle is passed on to getCombinedFare as null; both legs use the
        // same passenger count.
        val dep = departureFlight.getCombinedFare(departureBundle, fareOptions.passengerCount)
        val ret = returnFlight.getCombinedFare(returnBundle, fareOptions.passengerCount)
        var result = app.model3.add2(dep, ret)
        val ti = travelerInfo
        if (ti != null) result =
            (app.model3.add2(result, FareAmount(ti.amount)) ?: result)


        return result
    }

    // build map of segment ids to package ids
    fun buildPriceMap(): Map<String, String> {
        // Same layout as buildBundlePriceMap but with packageId values and no prefix, and a
        // remembered bundle always wins over the current one.
        val fCode = departureFlight?.segmentId ?: ""
        val rCode = returnFlight?.segmentId ?: ""
        val fCnnCode = departureFlight?.connectedFlight?.segmentId ?: ""
        val rCnnCode = returnFlight?.connectedFlight?.segmentId ?: ""
        val fBndId =
            selectedDepartureBundle?.packageId ?: departureBundle?.packageId ?: ""
        val rBndId =
            selectedReturnBundle?.packageId ?: returnBundle?.packageId ?: ""
        val fBundType = selectedDepartureBundle?.bundleType ?:
            departureBundle?.bundleType
        val rBundType =
            selectedReturnBundle?.bundleType ?: returnBundle?.bundleType
        // The connected leg's package is the bundle of the same bundleType as the chosen main-leg
        // bundle, remembered one first.
        val fCnnBndId =
            departureFlight?.connectedFlight?.fare?.bundleList?.find { it.bundleType == fBundType }?.packageId
                ?: ""
        val rCnnBndId =
            returnFlight?.connectedFlight?.fare?.bundleList?.find { it.bundleType == rBundType }?.packageId
                ?: ""
        val resultMap = linkedMapOf<String, String>()
        resultMap.putPairsIf(
            arrayOf(
                fCode to fBndId,
                rCode to rBndId,
                fCnnCode to fCnnBndId,
                rCnnCode to rCnnBndId
            ),
            "",
            { key -> key.isNotEmpty() },
            { value -> value.isNotEmpty() }
        )
        return resultMap
    }
}
