/*
 * Holds one set of point limits, a count limit and a total limit, each with its remaining amount.
 * It is built from an API record or rebuilt from a Parcel. Equality and hashing cover all four
 * values, and the Parcel form is the four fields in declaration order.
 */
package pgs.transfer

import android.os.Parcel
import android.os.Parcelable
import api.dto.TransferLimit

class CalneZoLimit(
    val pointCountLimit: Int = 0,
    val pointCountLimitRemaining: Int = 0,
    val totalPointLimit: Double = 0.0,
    val totalPointLimitRemaining: Double = 0.0
) : Parcelable {

    /**
     * Missing API values become zero, so after conversion an absent limit cannot be told apart
     * from a zero limit.
     */
    constructor(transferLimit: TransferLimit) : this(
        pointCountLimit = transferLimit.pointCountLimit ?: 0,
        pointCountLimitRemaining = transferLimit.pointCountLimitRemaining ?: 0,
        totalPointLimit = transferLimit.totalPointLimit ?: 0.0,
        totalPointLimitRemaining = transferLimit.totalPointLimitRemaining ?: 0.0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalneZoLimit) return false

        if (pointCountLimit != other.pointCountLimit) return false
        if (pointCountLimitRemaining != other.pointCountLimitRemaining) return false
        // compareTo rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // the bit-based Double.hashCode used in hashCode.
        if (totalPointLimit.compareTo(other.totalPointLimit) != 0) return false
        if (totalPointLimitRemaining.compareTo(other.totalPointLimitRemaining) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pointCountLimit
        result = 31 * result + pointCountLimitRemaining
        result = 31 * result + totalPointLimit.hashCode()
        result = 31 * result + totalPointLimitRemaining.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSCalneZoLimit(" +
                "pointCountLimit=$pointCountLimit, " +
                "pointCountLimitRemaining=$pointCountLimitRemaining, " +
                "totalPointLimit=$totalPointLimit, " +
                "totalPointLimitRemaining=$totalPointLimitRemaining" +
                ")"
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel is read back by
     * position; flags is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pointCountLimit)
        dest.writeInt(pointCountLimitRemaining)
        dest.writeDouble(totalPointLimit)
        dest.writeDouble(totalPointLimitRemaining)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalneZoLimit> = CalneZoLimitCreator()
    }

    class CalneZoLimitCreator : Parcelable.Creator<CalneZoLimit> {
        override fun createFromParcel(parcel: Parcel): CalneZoLimit {
            return CalneZoLimit(
                pointCountLimit = parcel.readInt(),
                pointCountLimitRemaining = parcel.readInt(),
                totalPointLimit = parcel.readDouble(),
                totalPointLimitRemaining = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CalneZoLimit?> {
            return arrayOfNulls(size)
        }
    }
}
