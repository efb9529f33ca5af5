/*
 * Callbacks through which list rows report a selection or removal tap.
 */
package app.lastsearched

interface LastSearchedFlightListener {
    fun onSelect(model: LastSearchedFlightUIModel)
    fun onRemove(model: LastSearchedFlightUIModel)
}
