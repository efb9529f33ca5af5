/*
 * Holds the display state of one passenger's seat choice in a segment. It is Parcelable so it can
 * travel in Android bundles and intents. Identity, seat and fare fields are read-only. Purpose,
 * the name fields and the flags are var so SeatSelectionMapper can adjust them after construction.
 */
package app.seat.selection

import android.os.Parcelable
import app.model3.SeatFare
import app.model3.TranslatableString
import kotlinx.parcelize.Parcelize

/**
 * shouldShowFare and isWindowSide default to true and every other flag to false. purpose defaults
 * to 0, which is DOMESTIC in SeatSelectionMapper.
 */
@Parcelize
data class SeatSelectionViewUIModel(
    val passengerId: String,
    var passengerName: String,
    var passengerSurname: String,
    var purpose: Int = 0,
    val seatName: String,
    val seatFare: SeatFare?,
    val seatCategoryName: TranslatableString,
    val segmentId: String,
    val fareId: String? = null,
    var changeEnabled: Boolean = false,
    var removeEnabled: Boolean = false,
    val isEmergencyExit: Boolean = false,
    var isExitForInfants: Boolean = false,
    var isPreviouslyBought: Boolean = false,
    var isAssignedSeat: Boolean = false,
    var isNotAvailableToOthers: Boolean = false,
    var isPurchasedSeatNotAvailable: Boolean = false,
    var isPreviouslyBoughtReissue: Boolean = false,
    var shouldShowFare: Boolean = true,
    var isWindowSide: Boolean = true
) : Parcelable
