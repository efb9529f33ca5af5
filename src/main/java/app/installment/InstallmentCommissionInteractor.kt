/*
 * Builds the installment-and-commission state for a card payment. observeState emits Loading,
 * requests installment options and, on error, emits an Error tagged with className. Otherwise
 * emitState turns the response into InstallmentAndCommissionData with the first entry preselected.
 * With no rejected payment and at least one installment, it applies that entry's logo and 3D flag.
 * It then either forwards commission results from getCardCommissionsUseCase or clears the
 * commission fields. The whole flow runs on ioDispatcher.
 */
package app.installment

import api.dto.CreditCardInstallmentOptionsRequest
import api.dto.CreditCardInstallmentOptionsResponse
import api.dto.PaymentOperation
import app.base2.ClassNameHolder
import app.common.result.ViewState as ResultState
import app.model3.PaymentOption
import app.payment2.CardInstallmentCountModel
import app.pnr.usecase.MealOrderUseCase
import app.util4.isZero
import app.util4.orFalse
import currency2.CurrencyHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InstallmentCommissionInteractor(
    private val getCreditCardInstallmentOptionListUseCase: MealOrderUseCase,
    private val getCardCommissionsUseCase: InstallmentInteractor,
    private val ioDispatcher: CoroutineDispatcher
) : ClassNameHolder() {

    /**
     * Maps the request model onto the API request. The currency is read from the CurrencyHelper
     * singleton only when the flow is collected, not when observeState is called.
     */
    private fun InstallmentsAndCommissionsRequestModel.createRequest() =
        CreditCardInstallmentOptionsRequest(
            paymentOperation = PaymentOperation(
                currency = CurrencyHelper.instance.selectedCurrency,
                operationType = operationType,
                pnrId = pnrId,
                referenceId = referenceId
            ),
            binCode = binCode,
            fare = fare,
            status3DChecked = is3DChecked,
            giftCardId = giftCardId
        )

    fun observeState(model: InstallmentsAndCommissionsRequestModel): Flow<ResultState<InstallmentAndCommissionData>> =
        flow {
            emit(ResultState.Loading)

            // Intermediate states from the use case are skipped; first() throws if the upstream
            // completes without a Success or Error.
            val result = getCreditCardInstallmentOptionListUseCase.execute(model.createRequest())
                .filter { it is ResultState.Success || it is ResultState.Error }
                .first()

            if (result is ResultState.Success) {
                emitState(model, result.data)
            } else {
                // The filter above lets only Success or Error through, so this cast cannot fail.
                val data = result as ResultState.Error
                emit(ResultState.Error(data.exception, className))
            }
        }.flowOn(ioDispatcher)

    /**
     * Copies the first installment's logo and 3D option into the state. With an empty list,
     * bankLogoUrl becomes null.
     */
    private fun applyFirstInstallment(data: InstallmentAndCommissionData): InstallmentAndCommissionData {
        val option = data.installmentList.firstOrNull()?.installmentCount
        return data.copy(
            bankLogoUrl = option?.logoUrl,
            is3DSelectionVisible = option?.display3DOption.orFalse()
        )
    }

    private suspend fun FlowCollector<ResultState<InstallmentAndCommissionData>>.emitState(
        request: InstallmentsAndCommissionsRequestModel,
        result: CreditCardInstallmentOptionsResponse
    ) {
        // Wraps each returned installment, marking the entry at index zero as selected. A null
        // installment list becomes an empty one.
        val data = InstallmentAndCommissionData(
            installmentList = result.installmentList?.mapIndexed { index, installmentCount ->
                CardInstallmentCountModel(
                    installmentCount = PaymentOption(installmentCount),
                    selected = index.isZero()
                )
            }.orEmpty(),
            rejectedPayment = result.rejectedPayment
        )

        // A rejected payment or an empty list yields Success with no installments and 3D hidden.
        // The rejectedPayment value is kept so the caller can show it.
        if (data.rejectedPayment == null && data.installmentList.isNotEmpty()) {
            val installmentAndCommissionData = applyFirstInstallment(data)
            // Loading items from the commission flow are dropped and every other state is
            // re-emitted. This lets the outer flow emit several states after its own Loading.
            if (request.isCommissionFeeAllowed && installmentAndCommissionData.installmentList.isNotEmpty()) {
                getCardCommissionsUseCase.fetchInstallments(request, installmentAndCommissionData)
                    .filter { !it.isLoading }
                    .collect { emit(it) }
            } else {
                // Commission is not allowed here, so commission labels and flags are reset before
                // emitting.
                emit(ResultState.Success(installmentAndCommissionData.clearRequestModel()))
            }
        } else {
            emit(ResultState.Success(data.clearInstallments()))
        }
    }

    private fun InstallmentAndCommissionData.clearInstallments(): InstallmentAndCommissionData =
        copy(installmentList = emptyList(), is3DSelectionVisible = false)

}
