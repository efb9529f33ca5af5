package flightsearch.bars

import java.util.Date

/**
 * Listener interface to get triggered whenever a date is selected
 */
interface DateSelectListener {

    /**
     * Triggered when user selected a specific [date]
     */
    fun onDateSelected(date: Date)

}
