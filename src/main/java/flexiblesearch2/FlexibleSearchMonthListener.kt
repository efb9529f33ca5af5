/*
 * A single callback, given the leg flag, for a change of departure.
 */
package flexiblesearch2

interface FlexibleSearchMonthListener {

    fun onDepartureChanged(departure: Boolean)
}
