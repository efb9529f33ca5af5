/*
 * Declares what the payment summary presenter needs from its screen: the payment target and
 * selected SSR type, plus ways to show flights, currencies, invoice info, updates and the empty
 * state.
 */
package app.payment.summary

import currency.CurrencyUIModel
import app.invoice.InvoiceInfoUiModel
import app.model3.InvoiceInfo
import app.model3.SsrType2 as SsrType
import mvp2.BackNavigationWarningHost

interface PaymentSummaryView : BackNavigationWarningHost {
    val paymentTarget: InvoiceInfo?
    val ssrType: SsrType?
    fun refresh()
    fun showFlightInfo(flightInfoItemUIModels: ArrayList<SsrSummaryFlightInfo>)
    fun showReservationUpdated()
    fun setEmptyStateVisible(visible: Boolean)
    fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>)
    fun showInvoiceInfo(invoiceInfoUIModel: InvoiceInfoUiModel)
}
