/*
 * Contract for a single payment option's view, covering its PaymentType, active flag, expansion,
 * validation and keyboard. Four members have empty default bodies that implementers may leave
 * alone.
 */
package com.lorberix.mea.pegasus.ui.payment

import app.model3.PaymentType

interface PaymentMethodView {
    val paymentType: PaymentType

    var isActive: Boolean
    fun setExpanded(expanded: Boolean)
    fun validate(): Boolean
    fun hideKeyboard()
    fun setDefaultVisibility(visible: Boolean) {}
    fun setCommissionFeeFieldVisibility(visible: Boolean = false, commissionAmountLabel: String? = null)
    fun resetDefaults() {}
    fun clearFields() {}
    fun setSubmitVisible(visible: Boolean) {}
}
