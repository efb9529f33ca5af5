/*
 * Screen contract for the passenger info flow: selecting a passenger by index, enabling Next,
 * switching between empty and content states, showing messages, requesting camera permission and
 * warning on back navigation.
 */
package checkin4

import mvp2.BackNavigationWarningHost
import passenger.indicator.PassengerIndicatorUIModel as PassengerIndicatorUiModel

interface PassengerInfoView : BackNavigationWarningHost {
    fun setNextEnabled(enabled: Boolean)

    /**
     * Shows passenger with [index]
     */
    fun showPassenger(index: Int)

    fun getSelectedIndex(): Int

    fun getPassengers(): List<PassengerIndicatorUiModel>

    fun showEmptyState()

    fun showContent()

    fun showMessage(text: String)

    fun requestCameraPermission()

}
