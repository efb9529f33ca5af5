/*
 * Parcelable list row holding one flight text; it passes 5 to WarningListItem.
 */
package app.galrovex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemainingFlightItemUIModel(val flight: String) : WarningListItem(5), Parcelable
