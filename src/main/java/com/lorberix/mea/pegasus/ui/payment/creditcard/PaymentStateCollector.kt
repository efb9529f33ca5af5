/*
 * Pushes each payment installment-and-commission state into paymentState, and passes only
 * successful data on for installment and commission handling.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.common.result.ViewState
import app.installment.InstallmentAndCommissionData
import kotlinx.coroutines.flow.FlowCollector

class PaymentStateCollector(private val fragment: CreditCardFragment2): FlowCollector<ViewState<InstallmentAndCommissionData>> {

    override suspend fun emit(value: ViewState<InstallmentAndCommissionData>) {
        collectState(value)
    }

    suspend fun collectState(state: ViewState<InstallmentAndCommissionData>) {
        // The state is stored before the success check, so loading and error states also reach
        // observers.
        fragment.paymentState.value = state
        if (state is ViewState.Success) {
            fragment.handleInstallmentsAndCommissions(state.data)
        }
    }
}
