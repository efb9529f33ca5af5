package app.model3

import android.os.Parcel
import android.os.Parcelable

/**
 * Seat info
 *
 * @property passengerName The name of the passenger
 * @property seat The seat of the passenger
 */
data class PassengerSeatInfo(
    val passengerName: String,
    val seat: String
) : Parcelable {

    /**
     * Creates this model from [api.dto.PassengerSeatInfo]; missing values become empty strings
     */
    constructor(passengerSeatInfo: api.dto.PassengerSeatInfo): this(
        passengerName = passengerSeatInfo.passengerName ?: "",
        seat = passengerSeatInfo.seat ?: ""
    )

    /**
     * Returns 0 because this object reports no file descriptors in its contents.
     */
    override fun describeContents() = 0

    /**
     * Both strings are compared by value, which keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerSeatInfo) return false

        if (passengerName != other.passengerName) return false
        if (seat != other.seat) return false

        return true
    }

    override fun hashCode(): Int {
        // The result is 31 times the name's hash plus the seat's hash. For example, name "A" (hash
        // 65) with seat "B" (hash 66) gives 31 × 65 + 66 = 2081.
        var result = passengerName.hashCode()
        result = 31 * result + seat.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSPassengerSeatInfo(passengerName=$passengerName, seat=$seat)"
    }

    /**
     * Writes this object into [dest].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both fields are non-null, so the reader's !! always holds. The name is written first,
        // then the seat.
        dest.writeString(passengerName)
        dest.writeString(seat)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerSeatInfo> = ParcelCreator()
    }

    /**
     * Creates instances of [PassengerSeatInfo] from a [Parcel]; provided as the public CREATOR field.
     */
    class ParcelCreator : Parcelable.Creator<PassengerSeatInfo> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [android.os.Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): PassengerSeatInfo = PassengerSeatInfo(
            passengerName = parcel.readString()!!,
            seat = parcel.readString()!!
        )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<PassengerSeatInfo>(size)
    }
}
