/*
 * Carries one passenger's id, full name and meal limit between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.mealdetail

import android.os.Parcel
import android.os.Parcelable

data class MealDetailPassengerParams(
    val id: String,
    val fullName: String,
    val mealLimit: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeInt(mealLimit)
    }

    override fun describeContents(): Int = 0
    override fun toString(): String {
        return "MealDetailModalPassengerParams(id=$id, fullName=$fullName, mealLimit=$mealLimit)"
    }

    companion object CREATOR : Parcelable.Creator<MealDetailPassengerParams> {
        /**
         * Reads the fields in the order writeToParcel wrote them; the non-null assertions throw if
         * either string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): MealDetailPassengerParams =
            MealDetailPassengerParams(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int): Array<MealDetailPassengerParams?> = arrayOfNulls(size)
    }
}
