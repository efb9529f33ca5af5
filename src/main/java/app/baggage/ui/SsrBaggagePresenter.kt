/*
 * Drives the baggage step of the SSR flow for the flight at the view's selected index. It reads
 * flights from the reservation and uses the point-mode or the regular cached response. A service
 * error decides whether the error view's action reloads or goes home, and reload follows that
 * choice. The free-baggage info item becomes a general message when the response carries one of
 * four known keys.
 */
package app.baggage.ui

import api.dto.BaggageAvailabilityResponse
import insider.InsiderAnalyticsRepository
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.SsrType2
import app.network3.ServiceError2
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import cart.SsrCartManager as AppScope
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.renbefen.pegasus.R

class SsrBaggagePresenter(
    insiderAnalyticsRepository: InsiderAnalyticsRepository
) : BookingSsrScreen(insiderAnalyticsRepository) {

    // When set, the error view's action opens the home page instead of reloading
    private var retryable: Boolean = false

    /**
     * True only on the final flight with no baggage in the cart: with 2 flights and selected index
     * 1 the size check is 2 == 2, and a null flight list gives false.
     */
    private fun isLastSegment(): Boolean = SsrFlowManager.getReservationInfo().flights?.let {
        it.size == this.getView().selectedIndex + 1 && AppScope.getSsrCartItems(SsrType2.BAGGAGE).isEmpty()
    } ?: false

    override fun trackBaggageView() {

    }

    override var currentBaggageResponse: BaggageAvailabilityResponse?
        get() = if (AppSettings.isPointMode()) pointResponse else baggageResponse
        set(response) {
            if (AppSettings.isPointMode()) {
                pointResponse = response
            } else {
                baggageResponse = response
            }
        }

    override fun onDialogError(error: ServiceError2): Boolean {
        loadingScreenDisplayer.dismiss()
        // This is computed before the view is shown, so a later reload call sees the same
        // decision.
        retryable = ServiceError2.isRetryableCode(error.errorCode.orEmpty()) && isLastSegment()

        // The second argument is true exactly when the error code is not retryable.
        getView().showErrorView(error, !ServiceError2.isRetryableCode(error.errorCode.orEmpty()), retryable)
        return true
    }

    override val campaignFilter: CampaignFilter get() = CampaignFilter.SSR

    /**
     * getOrNull yields null when the index is past the flight list, as happens for nextFlight on
     * the last flight.
     */
    override val flight: PgsFlight? get() =
        SsrFlowManager.getReservationInfo().flights?.getOrNull(getView().selectedIndex)

    override val nextFlight: PgsFlight? get() =
        SsrFlowManager.getReservationInfo().flights?.getOrNull(getView().selectedIndex + 1)

    override val segmentId: String? get() =
        SsrFlowManager
            .getReservationInfo()
            .flights
            ?.getOrNull(getView().selectedIndex)
            ?.segmentId

    override fun reload() {
        if (retryable) navigateToHome() else load()
    }

    override fun createBaggageInfoItem(response: BaggageAvailabilityResponse): SsrInfoMessage {
        val baggageMessage = setOf("ssr.baggageMessage.sameFreeBagwPack", "ssr.baggageMessage.differentFreeBagwPack",
            "ssr.baggageMessage.sameFreeBag","ssr.baggageMessage.differentFreeBag")

        return if(response.freeBaggageMessage != null && baggageMessage.contains(response.freeBaggageMessage?.key)) {
            val infoMessageTooltip = buildTooltipMessage(response)
            val enableMargin = retryTag == null
            // The tooltip is tracked as an empty string when buildTooltipMessage returns null.
            trackBaggageUpgrade(infoMessageTooltip ?: "")
            var generalMessageInfo = LocalizedStrings.getString(R.string.ssr_baggage_freeBaggage_general_message)
            if(response.extraBaggageMessage != null) {
                generalMessageInfo += buildBaggageMessage(response.bundleName,response.extraBaggageMessage)
            }

            SsrInfoMessage(generalMessageInfo, infoMessageTooltip, enableMargin)
        } else {
            super.createBaggageInfoItem(response)
        }
    }
}
