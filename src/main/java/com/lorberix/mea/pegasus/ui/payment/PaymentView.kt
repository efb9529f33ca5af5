/*
 * Contract that PaymentActivity implements. It combines back-navigation warning hosting and
 * total-amount container behavior with an exposed PaymentPresenter and an amount update.
 */
package com.lorberix.mea.pegasus.ui.payment

import app.model3.FareAmount
import app.payment2.PaymentPresenter
import app.ssr.fare.TotalAmountContainer
import mvp2.BackNavigationWarningHost

interface PaymentView : BackNavigationWarningHost,
    TotalAmountContainer {
    val presenter: PaymentPresenter

    fun updateAmount(amount: FareAmount)
}
