/*
 * Builds the request that fetches all payment options. Any argument left out is filled from the
 * selected currency or from the current reservation in SsrFlowManager. The defaults are evaluated
 * at each call, so they reflect the reservation state at that moment.
 */
package app.payment2

import api.dto.AirlineData
import api.dto.AllPaymentOptionsRequest
import api.dto.Money
import app.model3.FareAmount
import app.model3.toApiModel
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import currency2.CurrencyHelper

/**
 * Factory for creating payment option requests.
 */
object PaymentRequestFactory {

    /**
     * When the reservation has no price info, fare falls back to an empty FareAmount converted to
     * the API model.
     */
    fun createPaymentRequest(
        giftCardId: String? = null,
        currency: String = CurrencyHelper.instance.selectedCurrency,
        operationType: PaymentOperationType = SsrFlowManager.getReservationInfo().paymentOperationType,
        fare: Money = SsrFlowManager.getReservationInfo().priceInfo?.toApiModel() ?: FareAmount().toApiModel(),
        pnrId: String? = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: "",
        pnrNo: String? = SsrFlowManager.getReservationInfo().pnrInfo?.pnrNo ?: "",
        airlineData: AirlineData? = null
    ): AllPaymentOptionsRequest {

        // Determine product identifier (giftCard vs reservation)
        val finalProductNo = when {
            // The gift card id wins over the PNR number: giftCardId "G1" with pnrNo "P1" gives
            // "G1", and a null giftCardId gives "P1". pnrNo defaults to an empty string when there
            // is no PNR info, so the last branch runs only when a caller passes null explicitly.
            giftCardId != null -> giftCardId  // Gift card purchase
            pnrNo != null -> pnrNo           // Reservation payment
            else -> ""                                // Fallback
        }

        return AllPaymentOptionsRequest(
            currency = currency,
            operationType = operationType,
            fare = fare,
            productNo = finalProductNo,
            pnrId = pnrId,
            airlineData = airlineData
        )
    }
}
