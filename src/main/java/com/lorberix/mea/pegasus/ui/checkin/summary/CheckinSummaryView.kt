/*
 * Contract the presenter uses to drive the check-in summary: fill the item list, show the invoice
 * and total, refresh the currency row, and read the last shown invoice.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary

import app.ssr.fare.TotalAmountContainer
import app.invoice.InvoiceInfoUiModel
import app.model3.FareAmount
import app.model3.InvoiceInfo
import mvp2.BackNavigationWarningHost

interface CheckinSummaryView : BackNavigationWarningHost, TotalAmountContainer {
    val currentAmount: InvoiceInfo?

    fun updateAmountItem()
    fun showSummary(invoiceInfoUiModel: InvoiceInfoUiModel)
    fun loadSummaryItems()
    fun showTotalAmount(amount: FareAmount)
    fun postAmountItemUpdate()
}
