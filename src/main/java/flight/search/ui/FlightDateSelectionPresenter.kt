/*
 * Keeps the date-selection dialog state in uiModel, replaces it through copy on each user action,
 * and pushes the result to the view. init must run after uiModel is assigned: it sets bounds, trip
 * side and focus, then calls updateDates. updateDates drops a return date that precedes departure
 * and drops any return on one-way trips. onDateSelected, onDepartureSelected, onReturnSelected and
 * onSwipe all go through updateSelectionState and updateDates, and canSearch decides whether the
 * trip type and return controls are enabled.
 */
package flight.search.ui

import app.dateselection.DateSelectionState
import app.base.dialog.BaseDialogPresenter
import app.calendar2.RangeEndpoint
import app.date.DateFormatType
import app.localization.LocalizedStrings
import app.util4.DateFormatter
import com.renbefen.pegasus.R
import mts.widget.MtsSwitchView.Side
import java.util.Calendar
import java.util.Date

class FlightDateSelectionPresenter :
    BaseDialogPresenter<FlightDateSelectionView>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so callers
     * set it before init, saveState or any event.
     */
    lateinit var uiModel: FlightDateSelectionUiModel

    fun init() {
        getView().hideCalendar()

        getView().setSelectedSide(uiModel.isRoundTrip, uiModel.forceOneWay)

        updateDisplay()

        getView().setDepartureSelection(
            uiModel.dateSelectionState == DateSelectionState.DEPARTURE,
            uiModel.isRoundTrip
        )

        updateDates(uiModel.departureDate, uiModel.returnDate)

        getView().setTripTypeEnabled(canSearch(), uiModel.isRoundTrip)
    }

    fun saveState() {
        getView().bindData(uiModel)
    }

    private fun updateDisplay() {
        getView().setDateBounds(
            uiModel.isRoundTrip,
            getDefaultDepartureDate(),
            getDefaultReturnDate(),
            uiModel.disabledDepartureDates,
            uiModel.disabledReturnDates
        )

        // On a round trip with a departure already chosen, the range end is highlighted; otherwise
        // the range start is.
        getView().showDateSelectionState(
            if (uiModel.isRoundTrip && uiModel.departureDate != null)
                RangeEndpoint.END
            else
                RangeEndpoint.START
        )

        updateDates(uiModel.departureDate, uiModel.returnDate)
    }

    fun updateDates(departureDate: Date?, returnDate: Date?) {
        // Without a departure nothing changes, so the view keeps its previous texts and selection.
        if (departureDate == null) return

        var returnDateToOperate = returnDate

        // && binds tighter than ||, so the return is dropped when it precedes departure, or on
        // every one-way trip. For example, departure on the 12th with return on the 10th gives a
        // null return, while equal dates are kept because after is false.
        if (returnDateToOperate != null && departureDate.after(
                returnDateToOperate
            ) || !uiModel.isRoundTrip
        ) returnDateToOperate = null

        val newUiModel = uiModel.copy(
            departureDate = departureDate,
            returnDate = returnDateToOperate
        )
        uiModel = newUiModel

        // The view's selection is cleared first, then the selected dates and the calendar marks
        // are both set from the same adjusted values.
        getView().resetSelection()

        getView().setSelectedDates(departureDate, returnDateToOperate)
        getView().selectDatesOnCalendar(departureDate, returnDateToOperate)

        val dateTextFormat = DateFormatType.SIMPLE_DAY_NAME

        val displayDepartureDate = DateFormatter.format(departureDate, dateTextFormat)
        val displayReturnDate =
            returnDateToOperate?.let { DateFormatter.format(it, dateTextFormat) }

        // A missing return date is shown as an empty string.
        getView().setDateTexts(displayDepartureDate, displayReturnDate.orEmpty())
        getView()
            .setReturnVisibility(
                isDepartureSelected = newUiModel.dateSelectionState == DateSelectionState.DEPARTURE,
                isReturnVisible = newUiModel.isRoundTrip
            )
        getView()
            .setReturnDateEnabled(
                isEnabled = canSearch(),
                isRoundTrip = newUiModel.isRoundTrip
            )
    }

    fun onDepartureSelected() {
        updateSelectionState(DateSelectionState.DEPARTURE)
        updateDates(uiModel.departureDate, uiModel.returnDate)
    }

    fun onReturnSelected() {
        // Return focus is only possible once a departure exists; otherwise the tap does nothing.
        if (uiModel.departureDate != null) {
            updateSelectionState(DateSelectionState.RETURN)
            updateDates(uiModel.departureDate, uiModel.returnDate)
        }
    }

    fun updateSelectionState(selectionState: DateSelectionState) {
        val newUiModel = uiModel.copy(
            dateSelectionState = selectionState
        )
        uiModel = newUiModel

        getView()
            .setReturnVisibility(
                isDepartureSelected = newUiModel.dateSelectionState == DateSelectionState.DEPARTURE,
                isReturnVisible = newUiModel.isRoundTrip
            )
        getView()
            .setReturnDateEnabled(
                isEnabled = canSearch(),
                isRoundTrip = newUiModel.isRoundTrip
            )
    }

    fun onDateSelected(selectedDate: Date) {
        if (uiModel.isRoundTrip) {
            if (uiModel.dateSelectionState == DateSelectionState.DEPARTURE) {
                // Picking a departure moves focus to return when there is no return or the new
                // departure is after it. updateDates then clears that stale return.
                if (uiModel.returnDate == null ||
                    selectedDate.after(uiModel.returnDate)
                ) {
                    updateSelectionState(DateSelectionState.RETURN)
                }

                updateDates(selectedDate, uiModel.returnDate)
            } else {
                updateDates(uiModel.departureDate, selectedDate)
            }
        } else {
            // One-way selection always discards any return date.
            updateDates(selectedDate, null)
        }
    }

    fun onSwipe(direction: Side) {
        // LEFT means round trip. Switching to round trip clears the departure as well, while
        // one-way keeps it. The return is always cleared and focus goes back to departure.
        val isRoundTrip = direction == Side.LEFT
        val newUiModel = uiModel.copy(
            isRoundTrip = isRoundTrip,
            departureDate = if (isRoundTrip) null else uiModel.departureDate,
            returnDate = null,
            dateSelectionState = DateSelectionState.DEPARTURE
        )

        uiModel = newUiModel

        updateDisplay()

        // Re-applies return visibility and the enabled state for the reset focus.
        updateSelectionState(uiModel.dateSelectionState)

        if (isRoundTrip) {
            // On round trip the departure is now null, so updateDates returned early and
            // placeholders fill both texts.
            getView().setDateTexts(
                LocalizedStrings.getString(R.string.searchFlights_dateSelection_departureDate_placeholder),
                LocalizedStrings.getString(R.string.searchFlights_dateSelection_returnDate_placeholder)
            )

            getView().setReturnVisibility(true, true)
        }
    }

    /**
     * Round trip needs both dates; one-way needs only the departure.
     */
    fun canSearch() =
        if (uiModel.isRoundTrip) {
            uiModel.departureDate != null && uiModel.returnDate != null
        } else {
            uiModel.departureDate != null
        }

    fun getDefaultDepartureDate() =
        uiModel.calendarLowerBound ?: Date()

    fun getDefaultReturnDate(): Date {
        // An explicit upper bound wins. Otherwise the date is today plus 15 months and then one
        // more day.
        uiModel.calendarUpperBound?.let { return it }

        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.MONTH, 15)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.time
    }
}
