/*
 * Specializes the upsell dialog for seat and meal extras. The offered items and the trimmed list
 * of the current bundle's SSRs depend on the selected SSR type and on a seat group. That seat
 * group is derived from cart seats not being removed, matched by name against the UI model's seat
 * lists. The group then drives the seat label, the item labels and flags from PrivoNexSsrHelper,
 * and which current seat entry is hidden. Route codes and names come from SsrFlowManager's
 * reservation info. onViewShown sets the analytics destination before the base class sends the
 * view event.
 */
package app.flightdetails.upsell

import androidx.lifecycle.SavedStateHandle

import analytics3.BookingSearchData

import app.analytics2.PackageTracker

import app.bundle.SSRType
import app.bundle.PrivoNexSsrHelper
import app.bundle.TripType

import app.bundle2.PGSBundleInfoSSR

import app.nordeto.PrivoNexItems
import app.nordeto.CurrentPackageContents
import app.nordeto.OfferItem
import app.nordeto.OffersPackageContents

import app.quadelia.PrivoNexTextParams

import app.localization.getString

import app.model3.FareAmount
import app.model3.SeatSellCode2
import app.model3.SsrType2 as ServiceType
import app.model3.TranslatableString

import app.reservation.SsrFlowManager

import cart.SsrCartManager

import com.lorberix.mea.pegasus.api.model.BundleInfoSSRGroup
import com.lorberix.mea.pegasus.api.model.SsrType
import com.lorberix.mea.pegasus.ui.model.SSRCartItem

import com.renbefen.pegasus.R

import ticketinfo.presenter.TicketInfoStore

class PrivoNexSsrViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsSessionInfoManager: BookingSearchData,
    sendRecommendedOfferFunnelAnalyticsEventUseCase: PackageTracker,
) : PrivoNexBaseViewModel(savedStateHandle, analyticsSessionInfoManager, sendRecommendedOfferFunnelAnalyticsEventUseCase) {
    /**
     * Passed to setDestination in onViewShown.
     */
    val ssrSource = "ssr"
    /**
     * Computed once on first access, so cart changes after that don't alter the group used by
     * later builds.
     */
    val bundleGroup: BundleInfoSSRGroup by lazy { calculateBundleGroup() }

    // A selected seat with a full sell code makes the group ALL, a middle one makes it MIDDLE.
    fun calculateBundleGroup(): BundleInfoSSRGroup {
        // A cart seat whose status is REMOVE doesn't count as selected.
        val seatList = SsrCartManager
            .filterCartCopiesByType(ServiceType.SEAT) { it.status != SSRCartItem.Status.REMOVE }
        // A null group list makes allSeatList null, and the result is then STANDARD. A null group
        // inside the list counts as having no seat types.
        val allSeatTypeList = uiModel.groupTypeList?.flatMap { pgsBundleInfoSSRGroup ->
            pgsBundleInfoSSRGroup?.seatTypeList ?: listOf()
        }
        val allSeatList =
            allSeatTypeList?.flatMap { seatType -> seatType.seatList }
        var isMiddle = false
        // The first selected seat with a full sell code returns ALL at once, while a middle code
        // only sets a flag because a later seat could still be ALL. Example: selected seats with
        // PR and FR codes give ALL in either order.
        allSeatList?.forEach { seat ->
            if (seatList.any { it.name == seat.name }) {
                val (all, middle) = getSellCodeFlags(seat.sellCode)
                if (all) {
                    return BundleInfoSSRGroup.ALL
                }
                if (middle) {
                    isMiddle = true
                }
            }
        }
        return if (isMiddle) {
            BundleInfoSSRGroup.MIDDLE
        } else {
            BundleInfoSSRGroup.STANDARD
        }
    }

    // Returns (all, middle) for the given seat sell code.
    fun getSellCodeFlags(sellCode: SeatSellCode2?) = when (sellCode) {
        // A null code, or any code not listed, gives (false, false).
        SeatSellCode2.FR, SeatSellCode2.FRA, SeatSellCode2.FRM, SeatSellCode2.EX,
        SeatSellCode2.EXA, SeatSellCode2.EXM,
        -> true to false

        SeatSellCode2.PR, SeatSellCode2.PR2, SeatSellCode2.PRA, SeatSellCode2.PRM,
        SeatSellCode2.SCM, SeatSellCode2.SCA,
        -> false to true

        else -> false to false
    }

    /**
     * Set once during construction, after the base class has read uiModel. A null final total
     * becomes an empty FareAmount.
     */
    override val summary: FareAmount = createSummary()

    override fun buildSubtitle(): String {
        // Any other selected type, including null, leaves the type text empty.
        val ssrType = when (uiModel.selectedSSRType) {
            SSRType.SEAT -> getString(R.string.ssr_adpPrivoNex_seat_text)
            SSRType.SEAT_AND_MEAL -> getString(R.string.ssr_adpPrivoNex_seatMeal_text)
            else -> ""
        }

        // For BOTH the early return uses the general subtitle with only the type text. Every other
        // trip type picks a direction text that the route subtitle then wraps with the type.
        // ONEWAY shares the departure wording.
        return when (tripType) {
            TripType.BOTH -> return getString(R.string.ssr_adpPrivoNex_seatScreen_subtitle, ssrType)
            TripType.ONEWAY,
            TripType.DEPARTURE,
            -> getString(R.string.ssr_adpPrivoNex_seatScreen_departure_text)

            TripType.RETURN -> getString(R.string.ssr_adpPrivoNex_seatScreen_return_text)
        }.let {
            getString(R.string.ssr_adpPrivoNex_seatScreen_route_subtitle, it, ssrType)
        }
    }

    override fun buildDetails(): PrivoNexTextParams {
        // Anything but SEAT, including SEAT_AND_MEAL or null, uses the seat-and-meal detail text.
        val ssrType = when (uiModel.selectedSSRType) {
            SSRType.SEAT -> R.string.ssr_adpPrivoNex_seatDetail_text
            else -> R.string.ssr_adpPrivoNex_seatMealDetail_text
        }
        val summaryAmountStr = createSummary().amount.toString()
        val summaryCurrencyCode = createSummary().currencyCode
        val fullText = getString(
            R.string.ssr_adpPrivoNex_seatScreen_text,
            summaryAmountStr,
            summaryCurrencyCode ?: "",
            getString(ssrType),
        )
        // Lists the amount and the currency separately, as the same strings given to the full
        // text.
        val formattedTexts = buildList {
            add(summaryAmountStr)
            add(summaryCurrencyCode ?: "")
        }

        return PrivoNexTextParams(fullText, formattedTexts)
    }

    override fun onViewShown() {
        analyticsSessionInfoManager.setDestination(ssrSource)
        super.onViewShown()
    }

    fun createSummary() =
        uiModel.finalTotalOfferedFare ?: FareAmount()

    /**
     * Without a first SSR bundle an empty PrivoNexItems is returned. The current-package list is
     * that bundle's SSR list minus what the offer replaces. Its seat entry is dropped when its
     * seatBundleGroup equals the computed group, and its catering entry is dropped when a meal is
     * offered.
     */
    override fun buildOffer(): PrivoNexItems {
        val pgsBundleInfo = firstSsr ?: return PrivoNexItems()
        val ssrItems = listOfNotNull(createSeatItem(), createMealItem())
        // Matches the group string set in createMealItem.
        val hasMeal = ssrItems.any { it.group == "CATERING" }

        val selectedPackageSSRs = (pgsBundleInfo.bundleSSRList ?: emptyList())
            .filter { bundleInfo ->
                when (bundleInfo.group) {
                    SsrType.SEAT.value -> pgsBundleInfo.seatBundleGroup != bundleGroup
                    SsrType.CATERING.value -> !hasMeal
                    else -> true
                }
            }

        // A missing cached bundle gives an empty name and a null color.
        val selectedPackage = CurrentPackageContents(
            airport?.bundleName?.let { getString(it) }.orEmpty(),
            airport?.color,
        )

        val highlightedPackage = OffersPackageContents(
            name = getString(pgsBundleInfo.bundleName),
            offeredListItems = ssrItems.map { it.toSsrItem(true) },
            currentPackageItems = selectedPackageSSRs.map { it.toSsrItem(false) },
            colorCode = TicketInfoStore.load().findBundleNameById(
                pgsBundleInfo.bundleId,
            ),
        )

        return PrivoNexItems(selectedPackage, highlightedPackage)
    }

    /**
     * buildOffer calls this with true for offered items and false for current-package items. Only
     * the true case takes its label from the helper for the computed seat group, while the false
     * case translates the item's own label.
     */
    fun PGSBundleInfoSSR.toSsrItem(isSelectedPackage: Boolean) =
        OfferItem(
            PrivoNexSsrHelper.getIconResId(
                group,
                code,
                isSelectedPackage,
            ),
            if (isSelectedPackage) {
                PrivoNexSsrHelper.getLabel(group, bundleGroup)
            } else {
                getString(label)
            },
            PrivoNexSsrHelper.isSelectableSsr(group, code),
            PrivoNexSsrHelper.isMiddleSeatGroup(group, bundleGroup),
        )

    /**
     * Used by both tripType and getRouteNames.
     */
    override fun getRouteCodes(isDeparture: Boolean) =
        SsrFlowManager.reservationInfo.getSegmentCodesFor(isDeparture)

    override fun getRouteNames(): Pair<String, String> {
        val bundle = uiModel.bundleOffers.firstOrNull()
        if (bundle != null) {
            val departureRoutes = getRouteCodes(true)
            val returnRoutes = getRouteCodes(false)
            // Departure codes are checked before return codes, so a segment listed in both
            // resolves to the departure flight.
            val journey = if (departureRoutes.contains(bundle.segmentId)) {
                SsrFlowManager.reservationInfo.departureFlight
            } else if (returnRoutes.contains(bundle.segmentId)) {
                SsrFlowManager.reservationInfo.returnFlight
            } else {
                null
            }
            journey?.let {
                val departureName = it.departureLocation?.portName ?: ""
                // The connected flight's arrival port is preferred over the journey's own arrival
                // port.
                val arrivalName = it.connectedFlight?.arrivalLocation?.portName
                    ?: it.arrivalLocation?.portName
                    ?: ""
                return departureName to arrivalName
            }
        }
        // No offers or an unmatched segment give two empty strings, which makes canSubmit false.
        return "" to ""
    }

    fun createSeatItem(): PGSBundleInfoSSR? {
        // Reading bundleGroup here triggers its lazy computation from the cart even when the item
        // is then discarded.
        val label = when (bundleGroup) {
            BundleInfoSSRGroup.STANDARD -> TranslatableString("ssr_adpPrivoNex_standard_label")
            BundleInfoSSRGroup.MIDDLE -> TranslatableString("ssr_adpPrivoNex_middle_label")
            BundleInfoSSRGroup.ALL -> TranslatableString("ssr_adpPrivoNex_all_label")
        }
        val seatItem = PGSBundleInfoSSR("SEAT", "SEAT", 0L, emptyList(), label)
        // Only SEAT and SEAT_AND_MEAL offer a seat item.
        if (uiModel.selectedSSRType != SSRType.SEAT && uiModel.selectedSSRType != SSRType.SEAT_AND_MEAL) {
            return null
        }
        return seatItem
    }

    fun createMealItem(): PGSBundleInfoSSR? {
        val mealItem = PGSBundleInfoSSR(
            "CATERING",
            "CATERING",
            0L,
            emptyList(),
            TranslatableString("ssr_adpPrivoNex_meal_label"),
        )
        // Only SEAT_AND_MEAL offers a meal item.
        if (uiModel.selectedSSRType != SSRType.SEAT_AND_MEAL) {
            return null
        }
        return mealItem
    }
}
