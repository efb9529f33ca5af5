/*
 * Holds the shared state and actions of an upsell dialog. The UI model is read from the
 * SavedStateHandle, and subclasses supply the offer, the summary fare, the route codes, the
 * subtitle and the details that the shared members combine. The trip type is derived by matching
 * each offer's segment id against the departure and return codes from getRouteCodes. canSubmit
 * then combines that trip type with getRouteNames. Accept, decline and close each set
 * uiModel.selected and send the matching funnel event, and only accept also flags the global
 * campaign state.
 */
package app.flightdetails.upsell

import androidx.lifecycle.SavedStateHandle

import analytics3.BookingSearchData
import analytics3.ScreenName

import animation.formatPlaceholders
import animation.requireNotNullOrThrow

import app.analytics2.PackageEvent
import app.analytics2.PackageTracker

import app.analytics6.AnalyticsTracker

import app.bundle.PrivoNexModalType
import app.bundle.TripType

import app.bundle2.PgsBundleInfo

import app.nordeto.PrivoNexItems

import app.sydalin.PrivoNexUIModel

import app.quadelia.PrivoNexTextParams

import app.errors.DialogViewModel

import app.localization.getString

import app.model3.FareAmount
import app.model3.PgsBundle

import app.util4.isNotNullOrEmpty

import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.renbefen.pegasus.R

import ticketinfo.presenter.TicketInfoStore

abstract class PrivoNexBaseViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsSessionInfoManager: BookingSearchData,
    private val sendRecommendedOfferFunnelAnalyticsEventUseCase: PackageTracker,
) : DialogViewModel() {
    /**
     * Read once from the handle under KEY_UI_MODEL at construction, so later writes to the handle
     * are not seen here.
     */
    open val uiModel: PrivoNexUIModel = savedStateHandle.get<PrivoNexUIModel>("KEY_UI_MODEL")
        .requireNotNullOrThrow(SavedStateHandleException()) ?: PrivoNexUIModel()

    /**
     * Cached on first access from the first offer's segment id, so later changes to bundleOffers
     * won't refresh it. It is null with no offers or no segment id.
     */
    val airport: PgsBundle? by lazy {
        uiModel.bundleOffers.firstOrNull()?.segmentId?.let {
            TicketInfoStore.load().findBundleForSegment(it)
        }
    }

    /**
     * Unlike airport, this is recomputed on every read.
     */
    val firstSsr: PgsBundleInfo? get() = uiModel.bundleOffers.firstOrNull()?.bundleInfoList?.firstOrNull()

    val tripType: TripType
        get() {
            // Both lists come from the subclass. Example: departure [A], return [B], and offers
            // with ids A and B give BOTH, while only A gives DEPARTURE.
            val departureRoutes = getRouteCodes(true)
            var containsDeparture = false
            val returnRoutes = getRouteCodes(false)
            var containsReturn = false
            uiModel.bundleOffers.forEach {
                if (departureRoutes.contains(it.segmentId)) {
                    containsDeparture = true
                }
                if (returnRoutes.contains(it.segmentId)) {
                    containsReturn = true
                }
            }
            // The empty-return check comes first, so a one-way trip never reports DEPARTURE. With
            // a non-empty return list and no offer matching either list, the else branch yields
            // RETURN.
            return when {
                returnRoutes.isNullOrEmpty() -> TripType.ONEWAY
                containsDeparture && containsReturn -> TripType.BOTH
                containsDeparture -> TripType.DEPARTURE
                else -> TripType.RETURN
            }
        }

    abstract fun buildOffer(): PrivoNexItems
    abstract val summary: FareAmount
    abstract fun getRouteCodes(isDeparture: Boolean): List<String>
    open fun getRouteNames(): Pair<String, String> = "" to ""
    abstract fun buildSubtitle(): String
    abstract fun buildDetails(): PrivoNexTextParams
    /**
     * The placeholders are filled with the amount and the currency code, which becomes empty when
     * null. The bracketed text is appended to the localized label and is also returned alone in
     * the params list.
     */
    fun buildAcceptButton(): PrivoNexTextParams {
        val summaryAmountStr = summary.amount.toString()
        val summaryCurrencyCode = summary.currencyCode
        val upsellText = "(+{1} {2})".formatPlaceholders(
            "(+{1} {2})",
            summaryAmountStr,
            summaryCurrencyCode ?: "",
        )
        val text = getString(R.string.flightDetails_adpPrivoNex_accept_button) + " $upsellText"
        return PrivoNexTextParams(text, listOf(upsellText))
    }

    /**
     * True when the first SSR's noBaggageBundleInfo key is present and non-empty.
     */
    fun isLabelEmpty() =
        firstSsr?.noBaggageBundleInfo?.key.isNotNullOrEmpty()

    /**
     * Only this handler touches AnalyticsTracker's campaign state, and decline or close leave it
     * as it was.
     */
    open fun onAccept() {
        uiModel.selected = true
        AnalyticsTracker.campaignStateValue.privoNexSelected = true
        sendRecommendedOfferFunnelAnalyticsEventUseCase.trackEvent(PackageEvent.ACCEPT)
    }

    fun onDecline() {
        uiModel.selected = false
        sendRecommendedOfferFunnelAnalyticsEventUseCase.trackEvent(PackageEvent.DECLINE)
    }

    fun onClose() {
        uiModel.selected = false
        sendRecommendedOfferFunnelAnalyticsEventUseCase.trackEvent(PackageEvent.CLOSE)
    }

    fun canSubmit(): Boolean {
        // Only BOOKING modals with a single-direction trip qualify.
        val tripTypeCondition = when (uiModel.privoNexModalType) {
            PrivoNexModalType.BOOKING -> when (tripType) {
                TripType.ONEWAY, TripType.BOTH -> false
                TripType.DEPARTURE, TripType.RETURN -> true
            }
            else -> false
        }

        val (depNull, arrNull) = getRouteNames()
        // The base getRouteNames returns two empty strings, so a subclass that doesn't override it
        // can never submit.
        val routeCondition = depNull.isNotEmpty() && arrNull.isNotEmpty()
        return tripTypeCondition && routeCondition
    }

    open fun onViewShown() {
        // With no offers, cabinClass keeps its previous value. The destination (the event's
        // screen) stays as the subclass set it.
        uiModel.bundleOffers.firstOrNull()?.bundleInfoList?.firstOrNull()?.let {
            analyticsSessionInfoManager.setCabinClass(it.bundleName.key)
        }
        sendRecommendedOfferFunnelAnalyticsEventUseCase.trackEvent(PackageEvent.VIEW)
    }

    /**
     * Any other bundle type, or no cached bundle, gives null.
     */
    fun getPrivoNexType() =
        when (airport?.bundleType) {
            "ECO" -> ScreenName.ADVANTAGE_BUNDLE_UPGRADE
            "SUPER_ECO" -> ScreenName.ECO_BUNDLE_UPGRADE
            else -> null
        }
}
