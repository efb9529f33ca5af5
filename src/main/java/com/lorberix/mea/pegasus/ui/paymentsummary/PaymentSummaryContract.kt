package com.lorberix.mea.pegasus.ui.paymentsummary

import app.model3.FareAmount
import app.ssr.fare.TotalAmountContainer
import mvp2.BackNavigationWarningHost

/**
 * Combines back-navigation warning and total-amount roles with fare amount display.
 */
interface PaymentSummaryContract : BackNavigationWarningHost, TotalAmountContainer {

    override fun showAmount(amount: FareAmount)
}
