/*
 * Models one row of a seat map: the corridor positions on each side and the row's seats. The
 * response constructor maps each API seat to a Seat, giving every seat the one category name
 * supplied for the row. The parcel methods write the two ints, a size, then each Seat, and
 * SeatRowCreator reads them back in that order. equals and hashCode compare all three fields by
 * value.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SeatRow as SeatRowResponse
import app.util4.orZero

class SeatRow(
	val leftCorridorNumber: Int,
	val rightCorridorNumber: Int,
	val seatList: List<Seat>,
): Parcelable {
	
	/**
	 * Corridor numbers from the response pass through orZero, and every Seat in the row gets the
	 * same seatCategoryName.
	 */
	constructor(seatRow: SeatRowResponse, seatCategoryName: TranslatableString) : this(
		leftCorridorNumber = seatRow.leftCorridorNumber.orZero(),
		rightCorridorNumber = seatRow.rightCorridorNumber.orZero(),
		seatList = seatRow.seatList.map { Seat(it, seatCategoryName) },
	)
	
	override fun describeContents(): Int = 0
	
	override fun equals(other: Any?): Boolean =
		this === other || (
				other is SeatRow &&
						leftCorridorNumber == other.leftCorridorNumber &&
						rightCorridorNumber == other.rightCorridorNumber &&
						seatList == other.seatList
				)
	
	override fun hashCode(): Int {
		var result = leftCorridorNumber.hashCode()
		result = 31 * result + rightCorridorNumber.hashCode()
		result = 31 * result + seatList.hashCode()
		return result
	}
	
	override fun toString(): String =
		"PGSSeatRow("
			.plus("leftCorridorNumber=").plus(leftCorridorNumber).plus(", ")
			.plus("rightCorridorNumber=").plus(rightCorridorNumber).plus(", ")
			.plus("seatList=").plus(seatList)
			.plus(")")
	
	override fun writeToParcel(dest: Parcel, flags: Int) =
		dest.run {
			writeInt(leftCorridorNumber)
			writeInt(rightCorridorNumber)
			// The size comes first so the reader knows how many Seat records follow; no null flag
			// is needed because seatList is non-null.
			writeInt(seatList.size)
			seatList.forEach { it.writeToParcel(this, flags) }
		}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SeatRow> = SeatRowCreator()
	}
	
	class SeatRowCreator: Parcelable.Creator<SeatRow> {
		
		override fun createFromParcel(parcel: Parcel): SeatRow =
			SeatRow(
				leftCorridorNumber = parcel.readInt(),
				rightCorridorNumber = parcel.readInt(),
				seatList = List(size = parcel.readInt(), init = { Seat.CREATOR.createFromParcel(parcel) }),
			)
		
		override fun newArray(size: Int): Array<SeatRow?> = arrayOfNulls(size)
	}
}
