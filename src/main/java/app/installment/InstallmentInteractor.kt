/*
 * Fetches commission fees for the installment options a card payment already has and folds them
 * back into the installment state as a flow. fetchInstallments first emits a loading copy. It then
 * asks the use case for fees, built from the first installment's vPos and payment type plus every
 * count and subtype, and waits for the first terminal result. emitResult merges the fees by count
 * and subtype and derives visibility flags from the selected installment. All of this work runs on
 * the injected IO dispatcher.
 */
package app.installment

import api.dto.CalculateCommissionFeeRequest
import api.dto.CalculateCommissionFeeResponse
import api.dto.Money
import api.dto.PaymentInstallment
import app.base2.ClassNameHolder
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.TranslatableString
import app.payment2.CardInstallmentCountModel
import app.pnr.usecase.CalculateCommissionFeeUseCase
import app.util4.isNotNullOrEmpty
import app.util4.isPositive
import app.util4.orFalse
import app.util4.orZero
import app.common.result.ViewState as ResultState
import currency2.CurrencyHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InstallmentInteractor(
  private val calculateCommissionFeeUseCase: CalculateCommissionFeeUseCase,
  private val ioDispatcher: CoroutineDispatcher
) : ClassNameHolder() {

  fun fetchInstallments(
    requestModel: InstallmentsAndCommissionsRequestModel,
    currentData: InstallmentAndCommissionData?
  ): Flow<ResultState<InstallmentAndCommissionData>> = flow {
    val data = currentData ?: InstallmentAndCommissionData()

    // With no installments there is nothing to price, so a fresh default state is emitted instead
    // of the current data and the use case is never called.
    if (data.installmentList.isEmpty()) {
      emit(ResultState.Success(InstallmentAndCommissionData()))
      return@flow
    }

    // Callers see the loading flag before the request starts; the final success emission carries
    // it as false.
    emit(ResultState.Success(data.copy(isCommissionFeeLoading = true)))

    // Intermediate states from the use case are skipped, and first() stops collecting at the first
    // Success or Error. If the use case completes without either, first() throws
    // NoSuchElementException.
    val result = calculateCommissionFeeUseCase.execute(buildRequest(requestModel, data))
      .filter { it is ResultState.Success || it is ResultState.Error }
      .first()

    emitResult(result, data)
  }.flowOn(ioDispatcher)

  private suspend fun FlowCollector<ResultState<InstallmentAndCommissionData>>.emitResult(
    result: ResultState<CalculateCommissionFeeResponse>,
    currentData: InstallmentAndCommissionData
  ) {
    when (result) {
      is ResultState.Success -> {
        // True when at least one returned commission has a fee above zero; a null list or null
        // amounts count as no commission. For example, fees 0 and 12.5 give true.
        val hasCommission = result.data.paymentCommissionList
          ?.any { commission ->
            val fee = commission.commissionFee?.amount
            (fee?.toDouble() ?: 0.0) > 0.0
          }.orFalse()

        val updatedList = mergeInstallments(currentData, result.data)
        // The selected installment is looked up in the merged list, so its label and 3D option
        // reflect the newly returned fees.
        val selected = currentData.copy(installmentList = updatedList).findSelectedInstallment()

        val updated = currentData.copy(
          installmentList = updatedList,
          isCommissionFeeLoading = false,
          isCommissionFeeVisible = selected?.commissionAmountLabel.isNotNullOrEmpty(),
          isRegulativeCommissionFeeVisible = hasCommission,
          regulativeCommissionText = hasCommission,
          is3DSelectionVisible = selected?.installmentCount?.display3DOption.orFalse(),
          commissionAmountLabel = selected?.commissionAmountLabel
        )
        emit(ResultState.Success(updated))
      }

      else -> emit(ResultState.Error((result as ResultState.Error).exception, className))
    }
  }

  private fun buildRequest(
    requestModel: InstallmentsAndCommissionsRequestModel,
    data: InstallmentAndCommissionData
  ): CalculateCommissionFeeRequest {
    // vPos and payment option type come from the first installment only. The list is non-empty
    // here because fetchInstallments returns early otherwise.
    val installmentCount = data.installmentList.firstOrNull()?.installmentCount

    val vPos = installmentCount?.vPos.orEmpty()
    val paymentOptionType = installmentCount?.getPaymentOptionType()

    // Currency is the app's display currency rather than anything in the request model; the other
    // amounts are copied from amountToBePaid.
    val amount = Money(
      currency = CurrencyHelper.displayCurrency,
      amount = requestModel.amountToBePaid.amount,
      ffCurrency = requestModel.amountToBePaid.ffCurrency?.toApiTranslatableString(),
      ffAmount = requestModel.amountToBePaid.ffAmount,
      reportingAmount = requestModel.amountToBePaid.reportingAmount
    )

    return CalculateCommissionFeeRequest(
      vPos = vPos,
      paymentInstallmentList = data.installmentList.map { installment ->
        PaymentInstallment(
          subType = installment.installmentCount.subtype,
          installmentCount = installment.installmentCount.count
        )
      },
      type = paymentOptionType,
      fee = amount
    )
  }

  private fun mergeInstallments(
    currentData: InstallmentAndCommissionData,
    response: CalculateCommissionFeeResponse
  ): List<CardInstallmentCountModel> {
    // Commissions are keyed by count and subtype, and if two share a key, associateBy keeps the
    // last one.
    val commissionByKey = response.paymentCommissionList.orEmpty()
      .associateBy { it.count to it.subType }

    return currentData.installmentList.map { installment ->
      val commission = commissionByKey[installment.installmentCount.count to installment.installmentCount.subtype]

      // Installments with no matching commission are returned unchanged. For example, counts 3 and
      // 6 with only 6 returned leave 3 as it was.
      if (commission == null) {
        installment
      } else {
        installment.copy(
          commissionFee = FareAmount(commission.commissionFee),
          commissionAmountLabel = commission.commissionAmountLabel?.let {
            // The returned label is run through translation before it is stored for display.
            LocalizedStrings.translate(TranslatableString(it))
          }
        )
      }
    }
  }
}
