/*
 * Parcelable list row holding title text; it passes 3 to WarningListItem.
 */
package app.galrovex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentFlightTitleItemUIModel(val text: String) : WarningListItem(3), Parcelable
