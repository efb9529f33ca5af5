/*
 * Builds and sends analytics events for the package upgrade flow of a booked flight.
 * updateBundles, setSelectedBundle and setPassengerNumber store state taken from the screen. Each
 * track method then calls sendEvent, and buildBundle fills the fields every event shares from the
 * injected BookingSearchData and the reservation in SsrFlowManager, then adds optional groups
 * chosen by flags. The stored fields are read at send time, so each event reflects whatever the
 * latest update calls set.
 */
package app.flight.analytics2

import analytics2.AnalyticsTracker
import analytics3.BookingSearchData
import android.os.Bundle
import app.analytics3.BooleanText
import app.bundle.model.BundleStatus
import app.bundle.model.FlightBundleItem
import app.date.DateFormatType
import app.model3.PgsSsr
import app.model3.SsrGroup
import app.model3.SsrType2
import app.reservation.SsrFlowManager
import app.util4.isTrue
import app.util4.isZero
import app.util4.orDefault
import app.util4.orZero
import app.util4.orZeroDecimal
import app.util4.putNullableString
import app.util4.toFormattedString

internal class UpgradePackageAnalytics(private val analyticsSessionInfoManager: BookingSearchData) {

    /**
     * True only when the last clicked bundle was the first in the list; it decides whether
     * selected_way is DEP or RET.
     */
    private var hasClickedBundle = false
    /**
     * Always 0 or 1, set by setPassengerNumber; it feeds only the in_ segment of the ancillary
     * summary.
     */
    private var passengerCount = 0
    /**
     * Guards trackUpgradeView so the view event is sent once per instance.
     */
    private var upgradeViewTracked = false

    private var depOfferStatus: String? = null
    private var depSelectedPackage: String? = null
    private var depUpgradedPackage: String? = null
    private var depUpgradedPackagePrice: String? = null

    private var retOfferStatus: String? = null
    private var arrSelectedPackage: String? = null
    private var retUpgradedPackage: String? = null
    private var retUpgradedPackagePrice: String? = null

    /**
     * The port keys take getPromoCode and getCountry as they stand, and flightRoute joins the two
     * with -_-. The return-leg package is left out on one-way trips, and passenger counts fall
     * back to 0 when there is no PNR info.
     */
    private fun fillCommonParams(bundle: Bundle) {
        val origin = analyticsSessionInfoManager.getPromoCode()
        val destination = analyticsSessionInfoManager.getCountry()
        val departureDate = analyticsSessionInfoManager.getDepartureDate()?.toFormattedString(DateFormatType.ANALYTICS)
        bundle.putNullableString("depPort", origin)
        bundle.putNullableString("arrPort", destination)
        bundle.putNullableString("dep_selected_package", depSelectedPackage)
        if (!isOneWay()) bundle.putNullableString("arr_selected_package", arrSelectedPackage)
        bundle.putNullableString(
            "isInternational",
            analyticsSessionInfoManager.getSeatPreference()?.let { BooleanText.toText(it) })
        bundle.putNullableString("isOneWay", BooleanText.toText(isOneWay()))
        bundle.putNullableString("language", analyticsSessionInfoManager.getLanguage())
        bundle.putNullableString("depDate", departureDate)
        bundle.putNullableString(
            "retDate",
            analyticsSessionInfoManager.getReturnDate()?.toFormattedString(DateFormatType.ANALYTICS)
        )
        bundle.putNullableString("flightRoute", "$origin-_-$destination")
        bundle.putNullableString("flightDate", departureDate)
        bundle.putInt("AdultCount", SsrFlowManager.getReservationInfo().pnrInfo?.adultCount.orZero())
        bundle.putInt(
            "ChildrenCount",
            SsrFlowManager.getReservationInfo().pnrInfo?.childCount.orZero()
        )
        bundle.putInt(
            "InfantCount",
            SsrFlowManager.getReservationInfo().pnrInfo?.infantCount.orZero()
        )
        bundle.putNullableString("isLogin", BooleanText.toText(analyticsSessionInfoManager.isRefundable()))
        bundle.putNullableString("selected_ancillary", buildAncillarySummary())
        bundle.putString("referrer_info", "My Flights")
    }


    /**
     * Counts SSRs whose payment status is TK and that pass the predicate; with the default
     * predicate every TK item counts. For example, groups holding statuses TK, TK and one other
     * yield 2.
     */
    private fun List<SsrGroup>.countMatching(
        predicate: (PgsSsr) -> Boolean = { true }
    ): Int = sumOf { group ->
        group.ssrList.count { ssr ->
            ssr.ssrPaymentStatus == "TK" && predicate(ssr)
        }
    }

    private fun buildBundle(
        includeIsDeparture: Boolean,
        includeOfferStatus: Boolean,
        includeUpgradedBundleStatus: Boolean
    ): Bundle = Bundle()
        .apply {
            fillCommonParams(this)

            if (includeOfferStatus) {
                putNullableString("dep_offer_status", depOfferStatus)
                putNullableString("ret_offer_status", retOfferStatus)
            }

            // selected_way is DEP only after a click on the first bundle; any other click, or no
            // click, gives RET.
            if (includeIsDeparture) {
                val isDeparture = when {
                    hasClickedBundle -> "DEP"
                    else -> "RET"
                }
                putNullableString("selected_way", isDeparture)
            }

            // The currency key takes getSessionId as it stands; the return-leg upgrade fields are
            // added only on round trips.
            if (includeUpgradedBundleStatus) {
                putNullableString("currency", analyticsSessionInfoManager.getSessionId())
                putNullableString("dep_upgraded_package", depUpgradedPackage)
                putNullableString("dep_upgraded_package_price", depUpgradedPackagePrice)
                if (!isOneWay()) {
                    putNullableString("ret_upgraded_package", retUpgradedPackage)
                    putNullableString("ret_upgraded_package_price", retUpgradedPackagePrice)
                }
            }
        }

    /**
     * Gathers the SSR groups of every flight in the reservation and groups them by type. Seat,
     * meal, FLEX and IFE counts include every TK item, while baggage is split by code into PDBG
     * and XBAG counts. With 2 seats, 1 PDBG bag and passengerCount 1, the result is
     * s_2-m_0-c_1-x_0-in_1-f_0-if_0.
     */
    private fun buildAncillarySummary(): String {
        val ssrGroups = SsrFlowManager.getReservationInfo().flights
            .flatMap { it.ssrInfo?.ssrGroupList.orEmpty() }
        val groupedByType = ssrGroups.groupBy { it.ssrType }

        val seatsCount = groupedByType[SsrType2.SEAT]?.countMatching().orZero()

        val mealCount = groupedByType[SsrType2.MEAL]?.countMatching().orZero()

        val freeServiceCount = groupedByType[SsrType2.FLEX]?.countMatching().orZero()

        val infiniteEntertainmentPackageCount = groupedByType[SsrType2.IFE]?.countMatching().orZero()

        val baggageGroups = groupedByType[SsrType2.BAGGAGE].orEmpty()

        val pbcCount = baggageGroups.countMatching { it.ssrCode == "PDBG" }

        val xbagCount = baggageGroups.countMatching { it.ssrCode == "XBAG" }

        return "s_$seatsCount-m_$mealCount-c_$pbcCount-x_${xbagCount}-in_$passengerCount-f_$freeServiceCount-if_$infiniteEntertainmentPackageCount"
    }


    /**
     * Maps the bundle's status to a fixed user-facing label that is reported as the offer status;
     * a null bundle or status gives null. The when has no else, so it must cover every
     * BundleStatus value.
     */
    fun getPackageActionLabel(bundle: FlightBundleItem?): String? {
        return bundle?.bundleStatus?.let {
            when (it) {
                BundleStatus.AVAILABLE -> {
                    "Paketini Yükselt"
                }

                BundleStatus.BUNDLE_SELECTED -> {
                    "Paket Tercihini Düzenle"
                }

                BundleStatus.UNAVAILABLE -> {
                    "Üzgünüz Yükseltebileceğiniz üst paketler yüklenemedi"
                }
            }
        }
    }

    private fun isOneWay(): Boolean = analyticsSessionInfoManager.getDirectFlight().isTrue()

    fun setSelectedBundle(
        flightBundleModelList: List<FlightBundleItem>,
        clickedModel: FlightBundleItem
    ) {
        // indexOf gives -1 when the model is not in the list, so only a click on index 0 sets the
        // flag.
        hasClickedBundle = flightBundleModelList.indexOf(clickedModel).isZero()
    }


    /**
     * Index 0 is the departure leg and index 1 the return leg. A missing leg gives a null offer
     * status, the default package names and the text of a zero price, so an empty list resets both
     * legs.
     */
    fun updateBundles(model: List<FlightBundleItem>) {
        val departureBundle = model.firstOrNull()
        val returnBundle = model.getOrNull(1)

        departureBundle?.selectedBundle?.bundleDisplayMasterType.orDefault("LTE=")
            .also { depSelectedPackage = it }
        departureBundle?.upgradedBundle?.bundleDisplayMasterType.orDefault("Not Selected")
            .also { depUpgradedPackage = it }
        departureBundle?.upgradedBundle?.offeredFare?.amount.orZeroDecimal().toString()
            .also { depUpgradedPackagePrice = it }
        getPackageActionLabel(departureBundle).also { depOfferStatus = it }

        returnBundle?.selectedBundle?.bundleDisplayMasterType.orDefault("LTE=")
            .also { arrSelectedPackage = it }
        returnBundle?.upgradedBundle?.bundleDisplayMasterType.orDefault("Not Selected")
            .also { retUpgradedPackage = it }
        returnBundle?.upgradedBundle?.offeredFare?.amount.orZeroDecimal().toString()
            .also { retUpgradedPackagePrice = it }
        getPackageActionLabel(returnBundle).also { retOfferStatus = it }
    }

    fun setPassengerNumber(number: String?) {
        // Only whether a number is present matters: "3" or any other non-blank text gives 1, while
        // null or blank gives 0.
        passengerCount = 1.takeIf { !number.isNullOrBlank() }.orZero()
    }


    /**
     * One click sends two events: the click with selected_way and offer status, then the
     * choose-package view with selected_way only.
     */
    fun trackUpgradeClicked() {
        sendEvent(
            "upgrade_package_click",
            includeIsDeparture = true,
            includeOfferStatus = true
        )
        sendEvent("upgrade_ur_package_view", includeIsDeparture = true)
    }

    /**
     * Sends the pick click with selected_way and the upgraded package fields, then the choose view
     * with the upgraded fields and the offer status.
     */
    fun trackPickUpgradeClick() {
        sendEvent(
            "pick_upgrade_package_click",
            includeIsDeparture = true,
            includeUpgradedBundleStatus = true
        )
        sendEvent(
            "upgrade_ur_package_choose_view",
            includeUpgradedBundleStatus = true,
            includeOfferStatus = true
        )

    }


    fun trackUpgradeView() {
        if (upgradeViewTracked) return
        upgradeViewTracked = true
        sendEvent("upgrade_package_view", includeOfferStatus = true)
    }

    fun trackUrPackageClick() {
        sendEvent("upgrade_ur_package_click", includeUpgradedBundleStatus = true)
    }

    /**
     * Each call builds a fresh bundle from the current state, so the update methods must run
     * before tracking.
     */
    private fun sendEvent(
        event: String,
        includeIsDeparture: Boolean = false,
        includeOfferStatus: Boolean = false,
        includeUpgradedBundleStatus: Boolean = false
    ) {
        AnalyticsTracker.logEvent(
            event,
            buildBundle(
                includeIsDeparture,
                includeOfferStatus,
                includeUpgradedBundleStatus
            )
        )
    }
}
