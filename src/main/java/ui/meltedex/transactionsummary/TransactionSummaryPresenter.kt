/*
 * Base presenter for the transaction summary dialog. It finds one flight of the current
 * reservation by the stored transaction id and sends that flight's route, date and flight number
 * to the view. renderSummary runs the steps in a fixed order. The open hooks for subtitle, amount
 * details, seat note and seats do nothing here, so each subclass fills in its own case. Every
 * lookup reads the stored id, so setTransactionId should run before renderSummary.
 */
package ui.meltedex.transactionsummary

import app.base.dialog.BaseDialogPresenter
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import com.renbefen.pegasus.R

open class TransactionSummaryPresenter : BaseDialogPresenter<TransactionSummaryView>() {

    private var transactionId: String? = null

    /**
     * Each text helper calls findTransaction again, so each one searches the flight list again.
     */
    private fun getDateText() = findTransaction()?.departureDateTime?.let { DateFormatter.format(it) }.orEmpty()

    private fun getReferenceText(): String = findTransaction()?.fullFlightNumber.orEmpty()

    private fun getRouteText(): String {
        val pgsFlight = findTransaction()
        val departurePortName = pgsFlight?.departureLocation?.portName.orEmpty()
        val arrivalPortName = pgsFlight?.arrivalLocation?.portName.orEmpty()

        // Example: ports X and Y give "X — Y". With both ports missing, only the dash with its
        // spaces is left.
        return "$departurePortName \u2014 $arrivalPortName"
    }

    fun showRoute() {
        view.showRoute(getRouteText())
    }

    fun setTransactionId(transactionId: String?) {
        this.transactionId = transactionId
    }

    open fun showSubtitle() {

    }

    open fun showSummaryDetails() {

    }

    /**
     * Picks the first flight whose segment id equals transactionId; returns null when none
     * matches, and the date, reference and route texts then fall back to empty.
     */
    open fun findTransaction(): PgsFlight? {
        return SsrFlowManager.getReservationInfo().flights.firstOrNull {
            it.segmentId == transactionId
        }
    }

    open fun getScreenTitle(): String {
        return LocalizedStrings.getString(R.string.melteDex_refundSuccess_transactionSummary_title)
    }

    fun showDone() {
        view.navigateBack()
    }

    /**
     * The view gets subtitle, route, date, reference, amounts, seat note and seats in that order;
     * the base versions of the hooks send nothing.
     */
    open fun renderSummary() {
        showSubtitle()
        showRoute()
        showDate()
        showReference()
        showSummaryDetails()
        showSeatRefunded()
        showSeats()
    }

    open fun showSeats() {

    }

    open fun showSeatRefunded() {

    }

    fun showDate() {
        view.showDate(getDateText())
    }

    fun showReference() {
        view.showReference(getReferenceText())
    }
}
