/*
 * Screen contract the reissue presenters drive: fare and basket rows, the payment currency code,
 * tax text, the currency picker, invoice state, the login redirect and the booking code, with
 * back-navigation warnings inherited from BackNavigationWarningHost.
 */
package app.reissue

import app.invoice.InvoiceInfoUiModel
import currency.CurrencyUIModel
import mvp2.BackNavigationWarningHost
import paymentsummary.PaymentItemModel

interface ReissueView : BackNavigationWarningHost {

    fun showFareItems(
        farePaymentItemModelList: List<PaymentItemModel>,
        basketDetailPaymentItemModelList: List<PaymentItemModel>
    )

    fun showPaymentCode(code: String)

    fun showTaxInfo(taxInfo: String?)

    fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>)

    fun onInvoiceAdded(invoiceInfoUIModel: InvoiceInfoUiModel)

    fun clearInvoice()

    fun hasActiveSession(): Boolean

    fun openLoginScreen()

    fun getBookingCode(): String
}
