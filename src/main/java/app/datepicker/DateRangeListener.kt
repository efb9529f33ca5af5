/*
 * Contract for a callback that receives a chosen start and end date.
 */
package app.datepicker

import app.date.DateWrapper

interface DateRangeListener {
    fun onDateRangeSelected(startDateWrapper: DateWrapper, endDateWrapper: DateWrapper)
}
