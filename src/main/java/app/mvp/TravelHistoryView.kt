/*
 * Contract between the travel history presenter and its view, covering the selected date range and
 * the list rows.
 */
package app.mvp

import app.date.DateWrapper
import mvp2.BackNavigationWarningHost

interface TravelHistoryView : BackNavigationWarningHost {
    val startDate: DateWrapper?
    val endDate: DateWrapper?

    fun showDates(startDate: DateWrapper, endDate: DateWrapper)

    fun showFlightHistory(flightHistoryUIModelList: ArrayList<*>)
}
