package app.checkin.warning

import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * Why check-in could not be finished, so the warning can say so: each state names the warning's
 * error text, its recommendation and the labels of its continue and back buttons.
 */
enum class CheckinCompletionState(
    @StringRes val errorText: Int,
    @StringRes val recommendationText: Int,
    @StringRes val continueButtonText: Int,
    @StringRes val backButtonText: Int,
) {
    CHECKIN_NOT_COMPLETED(
        R.string.checkin_warning_checkinNotCompleted_error_label,
        R.string.checkin_warning_checkinNotCompleted_recommendation_label,
        R.string.checkin_warning_checkinNotCompleted_continue_button,
        R.string.checkin_warning_checkinNotCompleted_back_button,
    ),
    SEAT_NOT_AVAILABLE(
        R.string.checkin_warning_seatNotAvailable_error_label,
        R.string.checkin_warning_seatNotAvailable_recommendation_label,
        R.string.checkin_warning_seatNotAvailable_continue_button,
        R.string.checkin_warning_seatNotAvailable_back_button,
    ),
}
