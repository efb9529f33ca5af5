/*
 * Declares four payment-related calls: commission fee, all installment options, all payment
 * options and card installment options. Each one takes a request plus a tag and returns a Flow of
 * ViewState around its own response type.
 */
package app.api2

import api.dto.AllInstallmentOptionsResponse
import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import api.dto.PaymentOperation
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface FlightStatusApi {

    fun calculateCommissionFee(request: CalculateCommissionFeeRequest, tag: String): Flow<ViewState<CalculateCommissionFeeResponse>>

    /**
     * Unlike the other three calls, this one takes a PaymentOperation rather than a dedicated
     * request type.
     */
    fun getAllInstallmentOptions(request: PaymentOperation, tag: String): Flow<ViewState<AllInstallmentOptionsResponse>>

    fun getAllPaymentOptions(request: AllPaymentOptionsRequest, tag: String): Flow<ViewState<AllPaymentOptionsResponse>>

    fun getCreditCardInstallmentOptions(request: CreditCardInstallmentOptionsRequest, tag: String): Flow<ViewState<CreditCardInstallmentOptionsResponse>>

}
