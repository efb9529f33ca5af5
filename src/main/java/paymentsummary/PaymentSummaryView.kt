/*
 * View contract that BookingPaymentPresenter drives and PaymentSummaryState restores into.
 */
package paymentsummary

import app.campaign4.PaymentCampaignModel
import app.invoice.InvoiceInfoUiModel
import app.model3.InvoiceInfo
import mvp2.BackNavigationWarningHost

interface PaymentSummaryView : BackNavigationWarningHost {

    fun clearLoadedState()

    fun clearErrors()

    fun reloadPaymentSummary()

    fun showBookingAction()

    /**
     * BookingPaymentPresenter passes true after a reservation details response and false on an SSR
     * details error.
     */
    fun showReservationUpdated(updated: Boolean)

    fun showInvoiceDetails(invoiceInfoUIModel: InvoiceInfoUiModel)

    fun showPaymentOptions()

    /**
     * Read as the invoice part when building the PaymentModel.
     */
    val totalAmountModel: InvoiceInfo?

    fun getCampaignModel(): PaymentCampaignModel?

    fun showCampaign(model: PaymentCampaignModel?)

    fun showRegularPaymentInfo()
}
