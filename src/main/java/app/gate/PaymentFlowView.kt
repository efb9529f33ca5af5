/*
 * Contract for a payment flow dialog's view: it exposes its FlowModel, busy, interrupting and
 * cancelable state, and a dialog tag.
 */
package app.gate

import mvp2.BackNavigationWarningHost

interface PaymentFlowView : BackNavigationWarningHost {

    val model: FlowModel

    fun setVisible(visible: Boolean)

    fun dismiss()

    fun isBusy(): Boolean

    fun isInterrupting(): Boolean

    fun refresh()

    fun isCancelable(): Boolean

    fun updateModel(updatedModel: FlowModel)

    fun getDialogTag(): String
}
