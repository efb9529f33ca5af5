/*
 * Parcelable passenger with an id, a name, a remaining meal limit and the selected meals. The
 * meals are not written as nested Parcelables; each one writes its own fields inline, and the
 * reader rebuilds them straight through PassengerSelectedMeal.CREATOR. Both sides must therefore
 * keep the same field order.
 */
package app.flight

import android.os.Parcel
import android.os.Parcelable

data class RenvaNexPassenger(
    val id: String,
    val fullName: String,
    val remainingMealLimit: Int,
    val selectedMealList: List<PassengerSelectedMeal>,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(fullName)
        dest.writeInt(remainingMealLimit)
        // Count prefix: with two meals the parcel holds 2, then two code/flag/count groups.
        dest.writeInt(selectedMealList.size)
        selectedMealList.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenvaNexPassenger> = RenvaNexPassengerCreator()
    }

    private class RenvaNexPassengerCreator : Parcelable.Creator<RenvaNexPassenger> {
        override fun createFromParcel(parcel: Parcel): RenvaNexPassenger = RenvaNexPassenger(
            id = parcel.readString()!!,
            fullName = parcel.readString()!!,
            remainingMealLimit = parcel.readInt(),
            selectedMealList = List(parcel.readInt()) { PassengerSelectedMeal.CREATOR.createFromParcel(parcel) },
        )

        override fun newArray(size: Int): Array<out RenvaNexPassenger?> = arrayOfNulls(size)
    }
}
