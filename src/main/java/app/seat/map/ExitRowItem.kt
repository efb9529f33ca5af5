/*
 * Holds the two corridor numbers and the wing start and end indexes of an exit row in the seat
 * list, tagged as the EXIT_ROW kind of SeatRowItem. Equality and hashing cover all four numbers,
 * and the parcel code writes and reads them in one fixed order.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

class ExitRowItem(val leftCorridorNumber: Int, val rightCorridorNumber: Int, val wingStartIndex: Int, val wingEndIndex: Int) : SeatRowItem(SeatItemType.EXIT_ROW) {
    override fun describeContents() = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExitRowItem) return false

        if (leftCorridorNumber != other.leftCorridorNumber) return false
        if (rightCorridorNumber != other.rightCorridorNumber) return false
        if (wingStartIndex != other.wingStartIndex) return false
        if (wingEndIndex != other.wingEndIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the four values with a multiplier of 31. For (1, 2, 0, 0) the steps
        // are 1*31+2 = 33, then 33*31 = 1023, then 1023*31 = 31713.
        var result = leftCorridorNumber.hashCode()
        result = 31 * result + rightCorridorNumber.hashCode()
        result = 31 * result + wingStartIndex.hashCode()
        result = 31 * result + wingEndIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExitRowUIModel(leftCorridorNumber=$leftCorridorNumber, rightCorridorNumber=$rightCorridorNumber, wingStartIndex=$wingStartIndex, wingEndIndex=$wingEndIndex)"
    }

    /**
     * The ints are written in constructor order, and createFromParcel reads them back by position,
     * so any reordering here must be matched there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leftCorridorNumber)
        parcel.writeInt(rightCorridorNumber)
        parcel.writeInt(wingStartIndex)
        parcel.writeInt(wingEndIndex)
    }

    companion object CREATOR : Parcelable.Creator<ExitRowItem> {
        override fun createFromParcel(parcel: Parcel): ExitRowItem {
            // Kotlin evaluates arguments left to right, so the four readInt calls fill the
            // parameters in the order they were written.
            return ExitRowItem(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ExitRowItem?> {
            return arrayOfNulls(size)
        }
    }
}
