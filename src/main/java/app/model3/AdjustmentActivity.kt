/*
 * Holds a points adjustment (award points, bonus points and a translatable label), built from the
 * API DTO and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout: for each of the three fields in declared order, an
 * int flag (0 for null, 1 for present) is followed by the value when present, so the two must
 * change together.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class AdjustmentActivity(val awardPoints: Double?, val bonusPoints: Double?, val awardPointText: TranslatableString?): Parcelable {
    constructor(adjustmentActivity: api.dto.AdjustmentActivity): this(
        adjustmentActivity.awardPoints,
        adjustmentActivity.bonusPoints,
        TranslatableString(adjustmentActivity.awardPointText)
    )

    override fun describeContents() = 0

    override fun toString(): String {
        return "PGSAdjustmentActivity(awardPoints=$awardPoints, bonusPoints=$bonusPoints, awardPointText=$awardPointText)"
    }

    /**
     * Example: awardPoints null, bonusPoints 2.5 and awardPointText null write 0, then 1, 2.5,
     * then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (awardPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(awardPoints)
        }

        if (bonusPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(bonusPoints)
        }

        if (awardPointText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            awardPointText.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AdjustmentActivity> {
            override fun createFromParcel(source: Parcel): AdjustmentActivity {
                // Kotlin evaluates these arguments left to right, which keeps the reads in the
                // same order as the writes.
                return AdjustmentActivity(
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<AdjustmentActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
