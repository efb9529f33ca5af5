/*
 * Declares a single callback that receives whichever Date was chosen.
 */
package calendar.cell

import java.util.Date

interface DateCallback {
    fun onDateSelected(date: Date)
}
