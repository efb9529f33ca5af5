/*
 * Parcelable bundle of a segment id, its equipment options and a departure flag.
 */
package brirelia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrireLiaUIModel(
    val segmentId: String,
    val availableEquipmentList: List<PGSBrireLia>,
    val isDeparture: Boolean
) : Parcelable
