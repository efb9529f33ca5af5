/*
 * Fills the transaction summary for a reissue, taking the amount and its result type from
 * SessionStore's invoice response. It overrides the screen title and lists every seat entry of the
 * matched flight without filtering. It also adds the seat-refunded note, which the refund
 * presenter leaves empty.
 */
package ui.meltedex.transactionsummary

import app.meltedex.SessionStore
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import com.renbefen.pegasus.R

class ReissueTransactionSummaryPresenter : TransactionSummaryPresenter() {

    override fun showSubtitle() {
        view.showSubtitle(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_native_transactionSummary_subtitle))
    }

    override fun showSummaryDetails() {
        view.showAmountLabel(getSummaryAmountLabel())
        view.showAmount(SessionStore.invoiceResponse?.totalFare?.amount?.label.orEmpty())
        // The segments area is always hidden in the reissue case, whatever the invoice holds.
        view.setSegmentsVisible(false)
    }

    fun getSummaryAmountLabel(): String {
        val invoiceResponse = SessionStore.invoiceResponse
        val resultType = invoiceResponse?.resultType
        // resultType is compared with each enum entry's value. A missing invoice response, or a
        // type matching none of the three entries, gives an empty label.
        return when (resultType) {
            ResultTypeEnum.REFUND.value -> {
                LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_refundAmount_label)
            }
            ResultTypeEnum.FREE.value -> {
                LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_freeAmount_label)
            }
            ResultTypeEnum.CHARGE.value -> {
                LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_paymentAmount_label)
            }
            else -> {
                ""
            }
        }
    }

    override fun getScreenTitle(): String {
        return LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_title)
    }

    override fun showSeats() {
        // Unlike the refund case, no passenger is left out for being unavailable, and a missing
        // flight gives an empty list.
        view.showSeats(findTransaction()?.passengerSsrDetailList ?: emptyList())
    }

    override fun showSeatRefunded() {
        view.showSeatRefunded(LocalizedStrings.getString(R.string.melteDex_reissueSuccess_transactionSummary_seatRefunded_subtitle))
    }
}
