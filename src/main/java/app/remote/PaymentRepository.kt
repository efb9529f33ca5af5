/*
 * Wraps each payment API call in a cold Flow of view states: every method emits Loading, then
 * passes the API result to collectResult, emitting Success with the response data or Error with
 * the response error wrapped in a ResultException plus the caller's tag. The methods share only
 * the injected api. Because they use the flow builder, no request is sent until the flow is
 * collected, and each new collection sends it again.
 */
package app.remote

import com.lorberix.mea.pegasus.api.PaymentApi
import api.dto.AllInstallmentOptionsResponse
import api.dto.AllPaymentOptionsRequest
import api.dto.AllPaymentOptionsResponse
import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import api.dto.PaymentOperation
import app.api2.FlightStatusApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements FlightStatusApi by forwarding each override to the matching PaymentApi call.
 */
class PaymentRepository(private val api: PaymentApi) : FlightStatusApi {
    override fun calculateCommissionFee(
        request: CalculateCommissionFeeRequest,
        tag: String
    ): Flow<ViewState<CalculateCommissionFeeResponse>> = flow {
        // Emitted before the request so collectors see a loading state while the call is in
        // flight.
        emit(ViewState.Loading)

        // Only the Error state carries the tag, so a collector can tell which request failed.
        api.calculateCommissionFee(request)
            .collectResult(
                onSuccess = {
                    emit(ViewState.Success(it.data))
                },
                onError = {
                    emit(ViewState.Error(ResultException(it.error), tag))
                }
            )
    }

    override fun getAllInstallmentOptions(
        request: PaymentOperation,
        tag: String,
    ): Flow<ViewState<AllInstallmentOptionsResponse>> = flow {
        emit(ViewState.Loading)


        // This installment list is requested with a PaymentOperation rather than its own request
        // type.
        api.getInstallmentOptionList(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )

    }

    override fun getAllPaymentOptions(
        request: AllPaymentOptionsRequest,
        tag: String
    ): Flow<ViewState<AllPaymentOptionsResponse>> = flow {
        emit(ViewState.Loading)


        api.getPaymentOptionList(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

    override fun getCreditCardInstallmentOptions(
        request: CreditCardInstallmentOptionsRequest,
        tag: String
    ): Flow<ViewState<CreditCardInstallmentOptionsResponse>> = flow {
        emit(ViewState.Loading)

        // Same shape as the other methods; only the endpoint, request and response types differ.
        api.getCreditCardInstallmentOptionList(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            }
        )
    }

}
