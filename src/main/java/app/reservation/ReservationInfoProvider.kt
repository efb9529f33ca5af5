/*
 * Describes the holder of the current reservation. It updates reservationInfo from fetched
 * details, and it uses that state to build the requests that reload the reservation or add SSRs to
 * it.
 */
package app.reservation

import api.dto.AddSsrRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.ReservationDetailsRequest
import app.model3.FareAmount
import app.model3.PgsReservationDetails
import app.model3.SsrType2
import app.rx.Observable3
import app.settings.AppSettings
import com.lorberix.mea.pegasus.api.model.FareCalculationTypeEnum
import com.lorberix.mea.pegasus.api.model.SsrFlowType

interface ReservationInfoProvider {
    /**
     * @param ssrType not the ssr type that must be added, rather an identifier
     * that can be used to distinguish how to update the reservation info
     */
    fun updateReservationInfo(reservationDetails: PgsReservationDetails, ssrType: SsrType2? = null)

    val priceInfo: FareAmount?

    fun getFareCalculationTypeIfNeeded(navigationFlow: Int = reservationInfo.flowType): FareCalculationTypeEnum?

    val reservationInfo: ReservationInfo

    /**
     * Both campaign fields are optional, and the request is delivered through an Observable3
     * rather than returned directly.
     */
    fun getReservationFilteredDetailsRequest(
        campaignCode: String? = null, campaignPinNumber: String? = null
    ): Observable3<FilteredPnrByNoRequest>

    fun getReservationDetailsRequest(
        campaignCode: String? = null, campaignPinNumber: String? = null
    ): Observable3<ReservationDetailsRequest>

    /**
     * ffRedemption defaults to the app setting, read at each call, and ssrFlowType may be left
     * null.
     */
    fun getAddSsrRequestFor(
        ssrTypeList: List<SsrType2>,
        ssrFlowType: SsrFlowType? = null,
        ffRedemption: Boolean = AppSettings.isFfRedemptionEnabled()
    ): AddSsrRequest

    /**
     * includeOptionExtended is false unless a caller passes true.
     */
    fun isNavigationFlowBooking(includeOptionExtended: Boolean = false): Boolean
}
