/*
 * Publishes every all-installment-options state to the fragment, and when a successful response
 * carries options, converts them and opens the all-installment-options screen.
 */
package com.lorberix.mea.pegasus.ui.payment.creditcard

import app.model3.InstalmentOptions
import app.common.result.ViewState
import app.util4.CollectionUtils
import api.dto.AllInstallmentOptionsResponse
import com.lorberix.mea.pegasus.ui.payment.allInstallmentOptions.AllInstallmentOptionsActivity
import kotlinx.coroutines.flow.FlowCollector

class InstallmentOptionsCollector(private val fragment: CreditCardFragment2): FlowCollector<ViewState<AllInstallmentOptionsResponse>> {
    override suspend fun emit(value: ViewState<AllInstallmentOptionsResponse>) {
        fragment.installmentOptionsState.value = value

        if (value is ViewState.Success) {
            val installmentOptionList = value.data.installmentOptionList
            // An empty list opens nothing, though the state was still published above.
            if (CollectionUtils.isNotEmpty(installmentOptionList)) {
                // Each response item is wrapped in an InstalmentOptions, in list order.
                val options = installmentOptionList.map { InstalmentOptions(it) }

                fragment.openAllInstallmentOptions(
                    AllInstallmentOptionsActivity.createIntent(options)
                )
            }
        }
    }
}
