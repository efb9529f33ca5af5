/*
 * Parcelable row holding passenger seat entries and margins; it passes 4 and the margin to
 * WarningListItem.
 */
package app.galrovex

import android.os.Parcelable
import app.cards.CustomMargin
import app.model3.PassengerSeatInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedSeatsAreaItemUIModel(val passengerList: List<PassengerSeatInfo>, override val margin: CustomMargin) : WarningListItem(4, margin), Parcelable
