/*
 * Defines the operations that a flight-selection screen exposes to its presenter. These cover
 * toggling the list, dates, progress, subtitle, search, back and continue controls; swapping
 * between loading, empty and populated flight states; and showing a snackbar with one or two
 * actions. Back-navigation warnings come from BackNavigationWarningHost.
 */
package availability

import app.reservation.SsrFlowManager
import availability2.AvailabilityDateUIModel
import availability3.AvailabilityFlightUIModel
import availability3.AvailabilityNoFlightUIModel
import availability3.AvailabilitySubtitleUIModel
import availability3.EmptyAvailabilityItem
import availability3.SelectedFlightUiModel
import mvp2.BackNavigationWarningHost

interface FlightSelectionView : BackNavigationWarningHost {
    fun hideFlightList()
    fun showFlightList()
    fun getScreenTitle(isDepartureScreen: Boolean): String
    /**
     * The list may be null. When the caller omits smoothScroll, the value passed is the string
     * "none".
     */
    fun updateDates(dateList: ArrayList<AvailabilityDateUIModel>?, smoothScroll: String = "none")
    fun clearFlights()
    fun setContinueEnabled(enable: Boolean)
    fun hideLoadingState()
    fun setProgressVisible(visible: Boolean)
    fun setDatesVisible(visible: Boolean)
    fun setSearchEnabled(enable: Boolean)
    fun setBackEnabled(enable: Boolean)
    fun setFlightListVisible(visible: Boolean)
    /**
     * A loading state that is called without a loading model gets a new default
     * EmptyAvailabilityItem.
     */
    fun showLoadingState(subtitle: AvailabilitySubtitleUIModel, selectedFlight: SelectedFlightUiModel?, loadingUiModel: EmptyAvailabilityItem = EmptyAvailabilityItem())
    fun setSubtitleVisible(visible: Boolean)
    /**
     * Subtitle and selected flight default to null, so only the empty-state model has to be
     * supplied.
     */
    fun showEmptyFlightState(subtitle: AvailabilitySubtitleUIModel? = null, selectedFlight: SelectedFlightUiModel? = null, emptyFlightUIModel: AvailabilityNoFlightUIModel)
    /**
     * If the second label and action are omitted, both are null, which leaves the snackbar with
     * only the first action.
     */
    fun showSnackBar(message: String, firstActionText: String, seconActionText: String? = null, firstAction: () -> Unit, secondAction: (() -> Unit)? = null)
    /**
     * The default for isDoublePointsAreaVisible is evaluated from SsrFlowManager on each call that
     * omits it. It is true only when the flow is neither booking navigation nor step ten.
     */
    fun updateFlights(
        subtitle: AvailabilitySubtitleUIModel,
        selectedFlight: SelectedFlightUiModel?,
        flightList: ArrayList<AvailabilityFlightUIModel>,
        resetState: Boolean,
        isDoublePointsAreaVisible: Boolean = !SsrFlowManager.isNavigationFlowBooking() && !SsrFlowManager.isStepTen()
    )
}
