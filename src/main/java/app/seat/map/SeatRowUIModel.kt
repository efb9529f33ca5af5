/*
 * Describes one row of seats: the seat models, the corridor positions on each side, the wing span
 * as start and end indices, and the passenger id. equals and hashCode are written by hand because
 * a data class compares array properties by reference. writeToParcel and SeatRowCreator must keep
 * the same field order, since the parcel carries no field names.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import app.model3.SeatRow
import java.util.Arrays

data class SeatRowUIModel(
    val leftCorridorNumber: Int,
    val seatUIModels: Array<SeatUIModel>,
    val rightCorridorNumber: Int,
    val wingStartIndex: Int,
    val wingEndIndex: Int,
    val passengerId: String
) : SeatRowItem(SeatItemType.SEAT_ROW) {

    /**
     * Takes both corridor numbers from seatRow and copies the seat list into an array.
     */
    constructor(
        seatRow: SeatRow,
        seatUIModelList: List<SeatUIModel>,
        wingStartIndex: Int, wingEndIndex: Int,
        passengerId: String,
    ) :
            this(
                seatRow.leftCorridorNumber,
                seatUIModelList.toTypedArray(),
                seatRow.rightCorridorNumber,
                wingStartIndex, wingEndIndex,
                passengerId,
            )


    override fun describeContents() = 0

    // seats are compared by content
    override fun equals(other: Any?): Boolean {
        // Requires exactly this class, so an instance of any subclass never equals it.
        if (other == null || SeatRowUIModel::class.java != other.javaClass) return false
        other as SeatRowUIModel
        return leftCorridorNumber == other.leftCorridorNumber &&
                seatUIModels.contentEquals(other.seatUIModels) &&
                rightCorridorNumber == other.rightCorridorNumber &&
                wingStartIndex == other.wingStartIndex &&
                wingEndIndex == other.wingEndIndex &&
                passengerId == other.passengerId
    }

    // passengerId is left out of the hash
    override fun hashCode(): Int {
        // Stays consistent with equals, because two equal models agree on every field hashed here.
        var result = leftCorridorNumber
        result = 31 * result + seatUIModels.contentHashCode()
        result = 31 * result + rightCorridorNumber
        result = 31 * result + wingStartIndex
        result = 31 * result + wingEndIndex
        return result
    }

    /**
     * passengerId is not printed.
     */
    override fun toString(): String =
        "SeatRowUIModel(leftCorridorNumber=$leftCorridorNumber, seatUIModels=${Arrays.toString(seatUIModels)}, " +
                "rightCorridorNumber=$rightCorridorNumber, wingStartIndex=$wingStartIndex, wingEndIndex=$wingEndIndex)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(leftCorridorNumber)
            // The seat count comes before the seats so the creator knows how many SeatUIModel
            // entries to read.
            writeInt(seatUIModels.size)
            seatUIModels.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(rightCorridorNumber)
            writeInt(wingStartIndex)
            writeInt(wingEndIndex)
            writeString(passengerId)
        }
    }

    object SeatRowCreator : Parcelable.Creator<SeatRowUIModel?> {
        override fun createFromParcel(parcel: Parcel): SeatRowUIModel? {
            val leftCorridorNumber = parcel.readInt()
            val size = parcel.readInt()
            // Reads size seats with SeatUIModel's own creator. The three readInt calls below then
            // run left to right, giving right corridor, wing start and wing end in the order they
            // were written.
            val seatMap = Array<SeatUIModel>(size) {
                SeatUIModel.CREATOR.createFromParcel(parcel)
            }
            return SeatRowUIModel(
                leftCorridorNumber,
                seatMap,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SeatRowUIModel>(size)

    }

    /**
     * Each property is true when that wing index equals either corridor number; e.g. wingEndIndex
     * 3 with corridors 2 and 3 gives true.
     */
    val isWingEndOnCorridor get() = wingEndIndex == leftCorridorNumber || wingEndIndex == rightCorridorNumber
    val isWingStartOnCorridor get() = wingStartIndex == leftCorridorNumber || wingStartIndex == rightCorridorNumber

    companion object {
        @JvmField
        val CREATOR = SeatRowCreator
    }
}
