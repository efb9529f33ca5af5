/*
 * Fills the shared transaction summary for a refund: the subtitle, the refund amount and the seats
 * that stayed assigned. Its data comes from SessionStore's seat response and passenger ids,
 * checked against the flight that the base class finds.
 */
package ui.meltedex.transactionsummary

import app.meltedex.SessionStore
import app.localization.LocalizedStrings
import app.model3.PassengerSsr
import app.util4.orFalse
import app.util4.orZero
import com.renbefen.pegasus.R

class RefundTransactionSummaryPresenter : TransactionSummaryPresenter() {

    private fun getAssignedSeats(): List<PassengerSsr> {
        val unavailableIds = SessionStore.seatResponse?.refundUnavailableList?.map { it.passengerId }
        // A passenger id stays only if it is not in the unavailable list. With no unavailable
        // list, every stored id stays; with no stored ids, the result is empty. Example: ids A, B,
        // C with unavailable B gives A and C.
        val assignedIds = SessionStore.passengerIds?.filter { !unavailableIds?.contains(it).orFalse() } ?: emptyList()
        val assignedSegments = findTransaction()?.passengerSsrDetailList?.filter { assignedIds.contains(it.passengerId) }
        return assignedSegments ?: emptyList()
    }

    /**
     * Each fare label goes on its own line, and a missing response gives an empty string.
     */
    private fun getAmountText() = SessionStore.seatResponse?.totalFareList?.joinToString(separator = "\n") {
        it.label
    }.orEmpty()

    private fun hasMultipleSegments(): Boolean {
        // Two or more fare lines show the segments area; one line, no lines or a missing response
        // hides it.
        return SessionStore.seatResponse?.totalFareList?.size.orZero() > 1
    }

    override fun showSubtitle() {
        view.showSubtitle(LocalizedStrings.getString(R.string.melteDex_refundSuccess_native_transactionSummary_subtitle))
    }

    override fun showSummaryDetails() {
        view.showAmountLabel(LocalizedStrings.getString(R.string.melteDex_refundSummary_refundAmount_label))
        view.showAmount(getAmountText())
        view.setSegmentsVisible(hasMultipleSegments())
    }

    override fun showSeats() {
        view.showSeats(getAssignedSeats())
    }
}
