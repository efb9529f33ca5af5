/*
 * Models one cell of a seat map: its grid position, occupancy, attribute, sell code and type, plus
 * infant and window flags, and answers simple classification questions about it. The API
 * constructor fills gaps with defaults, zero for row and column, false for flags and an empty
 * name. It takes the category name separately from the caller. The Parcel constructor and
 * writeToParcel share one field order, using a 0/1 presence flag before each nullable value and
 * storing enums by their name string.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Seat as ApiSeat
import app.util4.asBoolean
import app.util4.orFalse
import app.util4.orZero
import com.lorberix.mea.pegasus.api.model.SeatAttribute
import com.lorberix.mea.pegasus.api.model.SeatType

data class Seat(val row: Int,
                val column: Int,
                val passengerSeatOccupancyList: List<PassengerSeatOccupancy>?,
                val attribute: SeatAttribute?,
                val name: String,
                val sellCode: SeatSellCode2?,
                val type: SeatType?,
                val hasInfant: Boolean,
                val categoryName: TranslatableString,
                val windowSide: Boolean,
                val availForInfant: Boolean) : Parcelable {

    /**
     * sellCode is mapped into the app enum by SeatSellCode2.fromApi; windowSide is converted with
     * asBoolean, while hasInfant and availForInfant default to false through orFalse.
     */
    constructor(seat: ApiSeat, seatCategoryName: TranslatableString)
            : this(row = seat.row.orZero(),
                    column = seat.column.orZero(),
                    passengerSeatOccupancyList = seat.passengerSeatOccupancyList?.map { PassengerSeatOccupancy(it) },
                    attribute = seat.attribute,
                    name = seat.name ?: "",
                    sellCode = SeatSellCode2.fromApi(seat.sellCode),
                    type = seat.type,
                    hasInfant = seat.hasInfant.orFalse(),
                    categoryName = seatCategoryName,
                    windowSide = seat.windowSide.asBoolean(),
                    availForInfant = seat.availForInfant.orFalse())

    /**
     * isExit matches only EX, while isExitRow also accepts EXI, so an EXI seat counts as being in
     * an exit row but not as an exit seat.
     */
    fun isExit(): Boolean {
        return attribute == SeatAttribute.EX
    }

    fun isExitRow(): Boolean {
        return attribute == SeatAttribute.EX || attribute == SeatAttribute.EXI
    }

    /**
     * True for any of these six sell codes; a null sell code never counts as restricted.
     */
    fun isRestrictedSellCode(): Boolean {
        return sellCode == SeatSellCode2.FR
                || sellCode == SeatSellCode2.FRA
                || sellCode == SeatSellCode2.FRM
                || sellCode == SeatSellCode2.EX
                || sellCode == SeatSellCode2.EXA
                || sellCode == SeatSellCode2.EXM
    }

    fun isSeat(): Boolean = type == SeatType.SEAT

    override fun toString(): String {
        return "PGSSeat(row=$row, column=$column, passengerSeatOccupancyList=$passengerSeatOccupancyList, " +
                "attribute=$attribute, name=$name, sellCode=$sellCode, type=$type, hasInfant=$hasInfant, " +
                "categoryName=$categoryName, windowSide=$windowSide, availForInfant=$availForInfant)"
    }

    // region Parcelable
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { count -> ArrayList<PassengerSeatOccupancy>(count).apply { repeat(count) { add(PassengerSeatOccupancy.CREATOR.createFromParcel(parcel)) } } },
            if (parcel.readInt() == 0) null else SeatAttribute.valueOf(parcel.readString()),
            parcel.readString(),
            if (parcel.readInt() == 0) null else SeatSellCode2.valueOf(parcel.readString()),
            if (parcel.readInt() == 0) null else SeatType.valueOf(parcel.readString()),
            parcel.readInt() != 0,
            TranslatableString.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    /**
     * Example: a seat with no occupancy list, attribute EX and a null sellCode writes row, column,
     * 0, then 1 and "EX", the name, 0, and then the type block.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(row)
        dest.writeInt(column)
        
        passengerSeatOccupancyList.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count follows the presence flag so the reader can size its list and read
                // exactly that many occupancy entries.
                dest.writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            }
        }
        
        attribute.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Enums are stored by name and restored with valueOf, so a name the enum no longer
                // has makes reading throw.
                dest.writeString(it.name)
            }
        }

        dest.writeString(name)
        
        sellCode.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }

        type.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }

        dest.writeInt(if (hasInfant) 1 else 0)
        // categoryName has no presence flag because it is non-null; the reader expects it exactly
        // between hasInfant and windowSide.
        categoryName.writeToParcel(dest, flags)
        dest.writeInt(if (windowSide) 1 else 0)
        dest.writeInt(if (availForInfant) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Seat> {
        override fun createFromParcel(parcel: Parcel): Seat = Seat(parcel)

        override fun newArray(size: Int): Array<Seat?> {
            return arrayOfNulls(size)
        }
    }
    // endregion
}
