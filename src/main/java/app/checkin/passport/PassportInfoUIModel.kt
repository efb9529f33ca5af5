/*
 * Holds the passport form's display flags and writes them into a Parcel as ints. writeToParcel and
 * ParcelCreator must use the same order: two booleans as 1 or 0, then a presence marker, then
 * scanFlow only when it is present.
 */
package app.checkin.passport

import android.os.Parcel
import android.os.Parcelable

/**
 * Display settings of the passport info form.
 */
data class PassportInfoUIModel(
	val identityTitleVisible: Boolean = true,
	val ageValidationEnabled: Boolean = true,
	var scanFlow: Int? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if(identityTitleVisible) 1 else 0)
		dest.writeInt(if(ageValidationEnabled) 1 else 0)
		// 0 marks a missing scan flow; otherwise 1 is followed by the value
		dest.writeInt(scanFlow?.let { dest.writeInt(1); it } ?: 0)
	}

	override fun describeContents(): Int = 0

	class ParcelCreator: Parcelable.Creator<PassportInfoUIModel> {
		override fun createFromParcel(parcel: Parcel): PassportInfoUIModel {
			val idTitle = 	parcel.readInt() != 0
			val ageValidation = parcel.readInt() != 0
			// For example, (true, false, 7) is written as 1, 0, 1, 7 and (true, true, null) as 1,
			// 1, 0.
			val scanFlow = if(parcel.readInt() == 0) null else parcel.readInt()
			return PassportInfoUIModel(idTitle, ageValidation, scanFlow)
		}

		override fun newArray(size: Int): Array<out PassportInfoUIModel?>? {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<PassportInfoUIModel> = ParcelCreator()
	}
}
