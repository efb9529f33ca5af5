/*
 * Contract that the presenters use to render a transaction summary; each method takes text or a
 * seat list that the presenter has already prepared.
 */
package ui.meltedex.transactionsummary

import app.model3.PassengerSsr
import mvp2.BackNavigationWarningHost

interface TransactionSummaryView : BackNavigationWarningHost {

    fun showDate(date: String)

    fun showReference(no: String)

    fun showRoute(text: String)

    fun setSegmentsVisible(isVisible: Boolean)

    fun showAmount(amount: String)

    fun showAmountLabel(text: String)

    fun showSubtitle(title: String)

    fun showSeats(list: List<PassengerSsr>)

    fun showSeatRefunded(text: String)
}
