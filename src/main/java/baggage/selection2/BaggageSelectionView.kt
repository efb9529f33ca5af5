/*
 * Declares what a baggage selection screen exposes: visibility, reading, selecting and removing
 * baggage items by index, refreshing, validating all baggage and accepting a selection result.
 */
package baggage.selection2

import app.model3.Baggage
import mvp2.BackNavigationWarningHost

interface BaggageSelectionView : BackNavigationWarningHost {
    fun setVisible(visible: Boolean)
    fun getBaggageItem(): Baggage
    fun refreshBaggageSelection()
    fun updateViews()
    fun selectBaggageItem(index: Int)
    fun removeBaggageItemAt(index: Int)
    fun isAllBaggageValid(): Boolean
    fun handleBaggageSelectionResult(baggageSelectionResult: PassengerBaggageSelection?)
}
