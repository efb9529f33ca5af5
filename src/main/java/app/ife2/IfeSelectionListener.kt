/*
 * Callback through which a flight card reports each passenger selection change.
 */
package app.ife2

import app.model3.FareAmount

interface IfeSelectionListener {

    fun onSsrSelected(segmentId: String, passenger: IfePassengerListItem, ssrCode: String, amount: FareAmount)

}
