package paymentusecase

import api.dto.GetAvailableCampaignsRequest
import api.dto.GetAvailableCampaignsResponse
import api.dto.ReservationDetailsRequest
import app.model3.FareAmount
import app.model3.toApiModel
import app.model3.PaymentOption
import app.model3.PgsReservationDetails
import app.network3.RetrofitProvider
import app.payment2.PaymentRequestFactory
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.api.PaymentApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.custommodel.AvailableCampaignServiceFilter
import com.lorberix.mea.pegasus.api.model.PaymentOperationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import resource.Resource
import retrofit2.Call

/**
 * The payment screen's requests: the reservation (by its number and surname), its payment options
 * and the campaigns it may use. Each use case emits Loading, then its data, Failure when the
 * service refused a request, or Error when a request could not be made. The session and customer
 * fields travel with the app's own headers, so only the reservation's fields go in the bodies.
 */
private class Refused : Exception()

private fun <T> Call<T>.answer(): T {
    val response = execute()
    return if (response.isSuccessful) response.body() ?: throw Refused() else throw Refused()
}

private fun fetchReservation(
    pnrNumber: String,
    surname: String,
    operationType: PaymentOperationType,
    currencyCode: String,
    transactionId: String?
): PgsReservationDetails = PgsReservationDetails(
    RetrofitProvider.getApi(PnrSearchApi::class).getReservationDetails(
        ReservationDetailsRequest(pnrNumber, surname, null, operationType, currencyCode, null, null, null, transactionId)
    ).answer()
)

/** NONE asks for nothing; a reservation without an id can't have campaigns. */
private fun fetchCampaigns(reservation: PgsReservationDetails?, filter: AvailableCampaignServiceFilter): GetAvailableCampaignsResponse? {
    val pnrId = reservation?.pnrInfo?.pnrId
    if (filter == AvailableCampaignServiceFilter.NONE || pnrId.isNullOrEmpty()) {
        return null
    }
    return RetrofitProvider.getApi(CampaignApi::class)
        .getAvailableCampaigns(pnrId, filter.name, GetAvailableCampaignsRequest(null))
        .answer()
}

private fun <T> resourceFlow(block: suspend () -> T): Flow<Resource<T>> = flow<Resource<T>> {
    emit(Resource.Loading)
    emit(Resource.Success(block()))
}.catch { error -> emit(if (error is Refused) Resource.Failure else Resource.Error(error)) }

class FetchPnrDetailsUseCase {
    data class Params(
        val flowType: Int,
        val currencyCode: String,
        val sessionId: String?,
        val surname: String,
        val pnrNumber: String,
        val customerId: String?,
        val loyaltyNumber: String?,
        val isLoggedIn: Boolean,
        val operationType: PaymentOperationType,
        val transactionId: String?
    )

    data class Data(val reservationDetails: PgsReservationDetails?)

    fun execute(params: Params): Flow<Resource<Data>> = resourceFlow {
        Data(fetchReservation(params.pnrNumber, params.surname, params.operationType, params.currencyCode, params.transactionId))
    }
}

class InitializePaymentCampaignsUseCase {
    data class Params(
        val flowType: Int,
        val pnrNumber: String,
        val surname: String,
        val currencyCode: String,
        val sessionId: String?,
        val campaignServiceFilter: AvailableCampaignServiceFilter,
        val customerId: String?,
        val loyaltyNumber: String?,
        val isLoggedIn: Boolean,
        val operationType: PaymentOperationType,
        val transactionId: String?
    )

    data class Data(val campaigns: GetAvailableCampaignsResponse?, val reservationDetails: PgsReservationDetails?)

    fun execute(params: Params): Flow<Resource<Data>> = resourceFlow {
        val reservation = fetchReservation(params.pnrNumber, params.surname, params.operationType, params.currencyCode, params.transactionId)
        Data(fetchCampaigns(reservation, params.campaignServiceFilter), reservation)
    }
}

class PaymentInitialServicesUseCase {
    data class Params(
        val flowType: Int,
        val ffRedemption: Boolean,
        val showValidationError: Boolean,
        val sessionId: String?,
        val currencyCode: String,
        val surname: String,
        val pnrNumber: String,
        val totalAmount: FareAmount?,
        val operationType: PaymentOperationType,
        val campaignServiceFilter: AvailableCampaignServiceFilter,
        val customerId: String?,
        val loyaltyNumber: String?,
        val isLoggedIn: Boolean,
        val transactionId: String?
    )

    /** sessionToken is the payment options' reference id, which the payment request carries. */
    data class Data(
        val paymentOptions: List<PaymentOption>?,
        val campaigns: GetAvailableCampaignsResponse?,
        val reservationDetails: PgsReservationDetails?,
        val sessionToken: String?
    )

    fun execute(params: Params): Flow<Resource<Data>> = resourceFlow {
        // A gift card bought has no reservation (no PNR number): only its options are asked for.
        val reservation = params.pnrNumber.takeIf { it.isNotEmpty() }
            ?.let { fetchReservation(it, params.surname, params.operationType, params.currencyCode, params.transactionId) }
        val request = PaymentRequestFactory.createPaymentRequest(
            currency = params.currencyCode,
            operationType = params.operationType,
            fare = (params.totalAmount ?: reservation?.totalFare ?: FareAmount()).toApiModel(),
            pnrId = reservation?.pnrInfo?.pnrId,
            pnrNo = params.pnrNumber
        )
        val options = RetrofitProvider.getApi(PaymentApi::class).getPaymentOptionList(request).answer()
        Data(
            options.paymentOptionList?.map { PaymentOption(it) },
            fetchCampaigns(reservation, params.campaignServiceFilter),
            reservation,
            options.referenceId
        )
    }
}
