/*
 * Parcelable meal choice for one passenger: a code, a free flag and a count, written and read
 * field by field in the same order.
 */
package app.flight

import android.os.Parcel
import android.os.Parcelable

data class PassengerSelectedMeal(
    val code: String,
    val isFree: Boolean,
    val count: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // The Boolean travels as an Int; any non-zero value reads back as true.
        dest.writeInt(if (isFree) 1 else 0)
        dest.writeInt(count)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerSelectedMeal> = PassengerSelectedMealCreator()
    }

    private class PassengerSelectedMealCreator : Parcelable.Creator<PassengerSelectedMeal> {
        /**
         * Reads in the order writeToParcel wrote; a null code fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): PassengerSelectedMeal = PassengerSelectedMeal(
            code = parcel.readString()!!,
            isFree = parcel.readInt() != 0,
            count = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<out PassengerSelectedMeal?> = arrayOfNulls(size)
    }
}
