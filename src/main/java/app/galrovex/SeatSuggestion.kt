/*
 * Drives the seat-warning dialog and reports its continue, cancel and exit clicks to analytics.
 * setWarningType records which warning is shown, pushes any list rows to the view and refreshes
 * the button texts. Subclasses override items, the button texts and the primary and secondary
 * actions. The analytics labels depend on the current warning type, so they are null until
 * setWarningType is called, and until then the click handlers send no event.
 */
package app.galrovex

import app.base.dialog.BaseDialogPresenter
import app.analytics5.FlowType
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

open class SeatSuggestion : BaseDialogPresenter<SeatWarningView>(), AnalyticsScreen {

    var selectSeatButtonText: String =
            LocalizedStrings.getString(R.string.melteDex_seatSuggestion_selectSeat_button)

    var continueButtonText: String =
            LocalizedStrings.getString(R.string.melteDex_seatSuggestion_continue_button)

    /**
     * Changed only through setWarningType, and null until the first call.
     */
    var currentWarningType: WarningType? = null
        private set

    /**
     * Null in this class, so setWarningType sends no rows to the view unless a subclass supplies
     * them.
     */
    open val items: List<WarningListItem>?
        get() = null

    open val primaryButtonText: String
        get() = selectSeatButtonText

    open val secondaryButtonText: String
        get() = continueButtonText

    /**
     * Sets SeatSuggestionState.sameSeatEnabled to true on every call, whatever the warning type.
     */
    fun setWarningType(warningType: WarningType) {
        SeatSuggestionState.sameSeatEnabled = true
        currentWarningType = warningType
        items?.let { view.setItems(it) }
        updateButtons()
    }

    override val flow: FlowType?
        get() = AnalyticsScreen.Defaults.resolveFlow(this)

    /**
     * WITHOUT_SEAT and WITHOUT_SEAT_CHECK_IN share one label. Any other type, or no type yet,
     * gives null, so no event is sent.
     */
    override val continueLabel: String?
        get() = when (currentWarningType) {
            WarningType.WITHOUT_SEAT,
            WarningType.WITHOUT_SEAT_CHECK_IN
                -> "Seat Selection - Without Seat Selection - Continue"
            WarningType.WITH_LACK_OF_SEAT
                -> "Seat Selection - All Passengers - Continue"
            WarningType.SAME_SEAT_SUGGESTION
                -> "Seat Selection - Other Flights - Continue"
            else -> null
        }

    override val cancelLabel: String?
        get() = when (currentWarningType) {
            WarningType.WITHOUT_SEAT,
            WarningType.WITHOUT_SEAT_CHECK_IN
                -> "Seat Selection - Without Seat Selection - Cancel"
            WarningType.WITH_LACK_OF_SEAT
                -> "Seat Selection - All Passengers - Cancel"
            WarningType.SAME_SEAT_SUGGESTION
                -> "Seat Selection - Other Flights - Cancel"
            else -> null
        }


    override val pageName: String?
        get() = AnalyticsScreen.Defaults.resolvePageName(this)

    override val exitLabel: String?
        get() = when (currentWarningType) {
            WarningType.WITHOUT_SEAT,
            WarningType.WITHOUT_SEAT_CHECK_IN
                -> "Seat Selection - Without Seat Selection - Exit"
            WarningType.WITH_LACK_OF_SEAT
                -> "Seat Selection - All Passengers - Exit"
            WarningType.SAME_SEAT_SUGGESTION
                -> "Seat Selection - Other Flights - Exit"
            else -> null
        }

    /**
     * Reads the open button-text properties, so a subclass's override is the text that reaches the
     * view.
     */
    fun updateButtons() {
        view.showSubtitle(primaryButtonText)
        view.showTitle(secondaryButtonText)
    }

    open fun onPrimaryAction() {}

    open fun onSecondaryAction() {}

    /**
     * Navigates back without sending any analytics event.
     */
    open fun onSeatSelectionSkipped() {
        view.navigateBack()
    }

    open fun onContinueClick() {
        AnalyticsScreen.Defaults.trackContinue(this)
    }

    open fun onCancelClick() {
        AnalyticsScreen.Defaults.trackCancel(this)
    }

    open fun onExitClick() {
        AnalyticsScreen.Defaults.trackExit(this)
    }
}
