/*
 * Pairs a flight number with a date, carries the pair through a Parcel, and turns it into a
 * FlightNoSummary query in toQuery.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightNoSummary
import java.time.LocalDate

class FlightKey(
	val flightNo: String,
	val date: LocalDate,
): Parcelable {
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int) =
		dest.run {
			writeString(flightNo)
			// LocalDate is Serializable, so it goes through Java serialization rather than a
			// field-by-field encoding.
			writeSerializable(date)
		}
	
	companion object {
		
		@JvmField
		val CREATOR: Parcelable.Creator<FlightKey> = FlightKeyCreator()
	}
	
	class FlightKeyCreator: Parcelable.Creator<FlightKey> {
		
		/**
		 * The !! holds because writeToParcel always writes a non-null flightNo.
		 */
		override fun createFromParcel(parcel: Parcel): FlightKey =
			FlightKey(flightNo = parcel.readString()!!, date = parcel.readSerializable() as LocalDate)
		
		override fun newArray(size: Int): Array<FlightKey?> = arrayOfNulls(size)
	}
	
	fun toQuery() =
		FlightNoSummary(flightNo, date)
}
