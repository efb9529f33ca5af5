/*
 * Carries a header title as a parcelable availability list item.
 */
package availability3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailabilityHeaderUIModel(val title: String) : Parcelable, AvailabilityItem
