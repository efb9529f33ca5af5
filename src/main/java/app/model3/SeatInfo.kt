/*
 * Carries five seat-related yes or no flags converted from a possibly null api.dto.SeatInfo. It
 * turns them back into a dto with toData and passes them between Android components as a
 * Parcelable. All flags are non-null in the model, because the convert constructor resolves each
 * dto value through BooleanUtils.orFalse. A null dto reaches orFalse as null for every flag. Each
 * flag is parceled as a single int with no presence marker.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import app.util4.BooleanUtils

/**
 * All five flags are non-null Booleans, so toData hands the dto concrete values even when the
 * source dto was null or missing fields.
 */
class SeatInfo(
    val autoAssignedZalneNexInfo: Boolean,
    val freeSeatInfo: Boolean,
    val reissueSeatInfo: Boolean,
    val refundSeatDurationInfo: Boolean,
    val refundSeatAllowanceChannelInfo: Boolean
) : Parcelable {

    // convert
    constructor(seatInfo: api.dto.SeatInfo?) : this(
        autoAssignedZalneNexInfo = BooleanUtils.orFalse(seatInfo?.autoAssignedZalneNexInfo),
        freeSeatInfo = BooleanUtils.orFalse(seatInfo?.freeSeatInfo),
        reissueSeatInfo = BooleanUtils.orFalse(seatInfo?.reissueSeatInfo),
        refundSeatDurationInfo = BooleanUtils.orFalse(seatInfo?.refundSeatDurationInfo),
        refundSeatAllowanceChannelInfo = BooleanUtils.orFalse(seatInfo?.refundSeatAllowanceChannelInfo)
    )

    // auto generated
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatInfo) return false
        // Compares the five flags in declaration order; all five must match for two instances to
        // be equal.
        if (autoAssignedZalneNexInfo != other.autoAssignedZalneNexInfo) return false
        if (freeSeatInfo != other.freeSeatInfo) return false
        if (reissueSeatInfo != other.reissueSeatInfo) return false
        if (refundSeatDurationInfo != other.refundSeatDurationInfo) return false
        if (refundSeatAllowanceChannelInfo != other.refundSeatAllowanceChannelInfo) return false
        return true
    }

    // auto generated
    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold over the five flags as equals. On the JVM, Boolean
        // hashes are 1231 for true and 1237 for false.
        var result = autoAssignedZalneNexInfo.hashCode()
        result = 31 * result + freeSeatInfo.hashCode()
        result = 31 * result + reissueSeatInfo.hashCode()
        result = 31 * result + refundSeatDurationInfo.hashCode()
        result = 31 * result + refundSeatAllowanceChannelInfo.hashCode()
        return result
    }

    // auto generated
    override fun toString(): String {
        return "PGSSeatInfo(" +
            "autoAssignedZalneNexInfo=$autoAssignedZalneNexInfo, " +
            "freeSeatInfo=$freeSeatInfo, " +
            "reissueSeatInfo=$reissueSeatInfo, " +
            "refundSeatDurationInfo=$refundSeatDurationInfo, " +
            "refundSeatAllowanceChannelInfo=$refundSeatAllowanceChannelInfo)"
    }

    // ------------------------------------------------------------------------------------------ //
    // MODEL TO DATA
    // ------------------------------------------------------------------------------------------ //
    fun toData(): api.dto.SeatInfo = api.dto.SeatInfo(
        autoAssignedZalneNexInfo,
        freeSeatInfo,
        reissueSeatInfo,
        refundSeatDurationInfo,
        refundSeatAllowanceChannelInfo
    )

    // ------------------------------------------------------------------------------------------ //
    // PARCELABLE
    // ------------------------------------------------------------------------------------------ //
    override fun describeContents(): Int = 0

    /**
     * Each flag becomes one int, 1 or 0. With no presence flags, exactly five ints are written, in
     * the order the reader expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (autoAssignedZalneNexInfo) 1 else 0)
        dest.writeInt(if (freeSeatInfo) 1 else 0)
        dest.writeInt(if (reissueSeatInfo) 1 else 0)
        dest.writeInt(if (refundSeatDurationInfo) 1 else 0)
        dest.writeInt(if (refundSeatAllowanceChannelInfo) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatInfo> = SeatInfoCreator()
    }

    class SeatInfoCreator : Parcelable.Creator<SeatInfo> {
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SeatInfo?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): SeatInfo {
            // Kotlin evaluates named arguments in the order written at the call site, so these
            // five reads take the ints in write order. Reordering the arguments here would give
            // each flag a different stored value.
            return SeatInfo(
                autoAssignedZalneNexInfo = source.readInt() != 0,
                freeSeatInfo = source.readInt() != 0,
                reissueSeatInfo = source.readInt() != 0,
                refundSeatDurationInfo = source.readInt() != 0,
                refundSeatAllowanceChannelInfo = source.readInt() != 0
            )
        }
    }
}
