package app.galrovex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The seat warnings the flex seat warning modal shows: continuing without a seat (in booking or
 * check-in), too few seats left, the same-seat suggestion for the next legs and the seat offer
 * confirmation. Passed to the modal as a parcelable extra.
 */
@Parcelize
enum class WarningType : Parcelable {
    WITHOUT_SEAT,
    WITHOUT_SEAT_CHECK_IN,
    WITH_LACK_OF_SEAT,
    SAME_SEAT_SUGGESTION,
    SEAT_OFFER_CONFIRM,
}
