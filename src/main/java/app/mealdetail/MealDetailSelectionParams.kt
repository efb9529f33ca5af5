/*
 * Packs a passenger's meal choice (free flag, code, translatable name and added count) into a
 * Parcel and rebuilds it through CREATOR. CREATOR must read the fields in exactly the order
 * writeToParcel writes them.
 */
package app.mealdetail

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString

data class MealDetailSelectionParams(
    val passengerId: String,
    val isFree: Boolean,
    val code: String,
    val name: TranslatableString,
    val addedCount: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerId)
        // The Boolean is stored as an Int: true becomes 1 and false becomes 0, and
        // createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(code)
        parcel.writeParcelable(name, flags)
        parcel.writeInt(addedCount)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "MealDetailModalSelectionParams(passengerId=$passengerId, isFree=$isFree, code=$code, name=$name, addedCount=$addedCount)"
    }

    companion object CREATOR : Parcelable.Creator<MealDetailSelectionParams> {
        override fun createFromParcel(parcel: Parcel): MealDetailSelectionParams = MealDetailSelectionParams(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readParcelable<TranslatableString>(MealDetailSelectionParams::class.java.classLoader)!!,
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<MealDetailSelectionParams?> = arrayOfNulls(size)
    }
}
