/*
 * Builds and sends a catering availability search for the current passenger and leg through the
 * catering API. The request carries the reservation's PNR id and currency, points info when points
 * are enabled, and the mandatory-meal campaign filter. Passenger id and current flight index come
 * from the shared meal presenter base. On dialog errors the view is asked to refresh its offer.
 */
package app.ssr.meal

import api.dto.CateringAvailabilityRequest
import api.dto.SegmentBundle
import app.model3.PgsFlight
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.CateringApi
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import com.lorberix.mea.pegasus.api.model.SsrType
import insider.InsiderAnalyticsRepository
import app.settings.AppSettings

class CateringAvailabilityPresenter(insiderAnalyticsRepository: InsiderAnalyticsRepository) :
    RenvaNexPresenter(insiderAnalyticsRepository) {

    override fun requestMealAvailability() {
        val request = CateringAvailabilityRequest(
            SsrFlowManager.reservationInfo.pnrInfo?.pnrId.orEmpty(),
            listOf(SegmentBundle(passengerId, getSelectedCateringCode())),
            SsrFlowManager.reservationInfo.pnrInfo?.currency,
            false,
            if (AppSettings.isPointsEnabled) AppSettings.pointsInfo else null,
            getCampaignFilter()
        )

        subscribe(RetrofitProvider.getApi(CateringApi::class).searchCateringAvailability(request))
    }

    /**
     * Takes the first catering offer and reads the bundle id of its segment selection at
     * currentFlightIndex. No offers, no catering offer or an index out of range all give an empty
     * string.
     */
    fun getSelectedCateringCode(): String {
        return SsrFlowManager.reservationInfo.offers
            ?.firstOrNull { it.ssrType == SsrType.CATERING }
            ?.ssrSelectionSegmentList
            ?.getOrNull(currentFlightIndex)
            ?.bundleId.orEmpty()
    }

    override fun getCampaignFilter(): CampaignFilter? {
        return CampaignFilter.MANDATORY_MEAL
    }

    override fun onDialogErrorReceived(serviceError: ServiceError): Boolean {
        // The offer refresh runs first, whatever the base handling then returns.
        getView().refreshOffer()
        return super.onDialogErrorReceived(serviceError)
    }

    /**
     * Reads the SSR code at the view's flight index and looks up its flight. When no flight is
     * found, this throws IllegalArgumentException with the message below.
     */
    override fun getCurrentFlight(): PgsFlight {
        return requireNotNull(
            SsrFlowManager.reservationInfo.findFlight(
                SsrFlowManager.getSsrCodes()?.getOrNull(
                    getView().getFlightIndex()
                )
            )
        ) { "No flight was found" }
    }
}
