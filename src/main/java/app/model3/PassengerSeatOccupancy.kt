/*
 * Records whether a given passenger occupies a seat, converted from the API object or restored
 * from a Parcel, with equality and hashing over both fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class PassengerSeatOccupancy(
	val passengerId: String?,
	val occupied: Boolean?
) : Parcelable {
	constructor(passengerSeatOccupancy: api.dto.PassengerSeatOccupancy): this(
		passengerId=passengerSeatOccupancy.passengerId,
		occupied=passengerSeatOccupancy.occupied
	)
	override fun describeContents(): Int = 0
	override fun equals(obj: Any?): Boolean {
		if (this === obj) {
			return true
		} else if (obj !is PassengerSeatOccupancy) {
			return false
		} else if (passengerId != obj.passengerId) {
			return false
		} else if (occupied != obj.occupied) {
			return false
		} else {
			return true
		}
	}
	override fun hashCode(): Int = (passengerId?.hashCode() ?: 0) * 31 + (occupied?.hashCode() ?: 0)
	override fun toString(): String  =	"PGSPassengerSeatOccupancy(passengerId=$passengerId, occupied=$occupied)"
	/**
	 * The passenger id is written with writeString, which encodes null itself. occupied takes a
	 * presence flag and then its value, so null writes 0, true writes 1,1 and false writes 1,0,
	 * and createFromParcel reads them back in the same order.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(passengerId)
		if (occupied == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (occupied) 1 else 0)
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PassengerSeatOccupancy> = PassengerSeatOccupancyCreator()
	}
	class PassengerSeatOccupancyCreator: Parcelable.Creator<PassengerSeatOccupancy> {
		override fun createFromParcel(parcel: Parcel): PassengerSeatOccupancy = PassengerSeatOccupancy(
			passengerId=parcel.readString(),
			occupied=if (parcel.readInt() == 0) null else parcel.readInt() != 0
		)
		override fun newArray(parcel: Int): Array<PassengerSeatOccupancy?> = arrayOfNulls(parcel)
	}
}
