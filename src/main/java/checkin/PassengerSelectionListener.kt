/*
 * Callback through which a selection row reports a changed item.
 */
package checkin

interface PassengerSelectionListener {
    fun onPassengerItemChanged(item: CheckinPassengerSelectionItemModel)
}
