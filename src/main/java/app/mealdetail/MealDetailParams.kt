/*
 * Carries one meal's data on a segment, including its code, localized name and description, price,
 * passengers and selections, across an Android Parcel. writeToParcel flattens the fields in a
 * fixed order, and the CREATOR reads them back in that same order to rebuild the object.
 */
package app.mealdetail

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString
import app.model3.FareAmount

data class MealDetailParams(
    val segmentId: String,
    val isFreeMeal: Boolean,
    val mealCode: String,
    val name: TranslatableString,
    val description: TranslatableString,
    val price: FareAmount,
    val passengers: List<MealDetailPassengerParams>,
    val selections: List<MealDetailSelectionParams>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the wire format, and createFromParcel reads in the same order.
     * Any added, removed or reordered write must be mirrored there, or later fields are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(segmentId)
        dest.writeInt(if (isFreeMeal) 1 else 0)
        dest.writeString(mealCode)
        dest.writeParcelable(name, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(price, flags)
        // Each list is written as its size followed by its elements. For example, 2 passengers
        // writes 2 and then two passenger blocks. Elements are written inline rather than with
        // writeParcelable, so no class name comes before them.
        dest.writeInt(passengers.size)
        passengers.forEach { passenger ->
            passenger.writeToParcel(dest, flags)
        }
        dest.writeInt(selections.size)
        selections.forEach { selection ->
            selection.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MealDetailParams> = object : Parcelable.Creator<MealDetailParams> {
            override fun createFromParcel(parcel: Parcel): MealDetailParams {
                // The !! turns a null string into a NullPointerException instead of a null field.
                val segmentId = parcel.readString()!!
                // Any non-zero int reads as true, which matches the 1/0 written above.
                val isFreeMeal = parcel.readInt() != 0
                val mealCode = parcel.readString()!!
                val name = parcel.readParcelable<TranslatableString>(MealDetailParams::class.java.classLoader)!!
                val description = parcel.readParcelable<TranslatableString>(MealDetailParams::class.java.classLoader)!!
                val price = parcel.readParcelable<FareAmount>(MealDetailParams::class.java.classLoader)!!

                val passengersSize = parcel.readInt()
                // Each repeat lets the nested CREATOR read exactly one element's bytes.
                val passengers = ArrayList<MealDetailPassengerParams>(passengersSize).apply {
                    repeat(passengersSize) {
                        add(MealDetailPassengerParams.CREATOR.createFromParcel(parcel))
                    }
                }

                val selectionsSize = parcel.readInt()
                val selections = ArrayList<MealDetailSelectionParams>(selectionsSize).apply {
                    repeat(selectionsSize) {
                        add(MealDetailSelectionParams.CREATOR.createFromParcel(parcel))
                    }
                }

                return MealDetailParams(
                    segmentId = segmentId,
                    isFreeMeal = isFreeMeal,
                    mealCode = mealCode,
                    name = name,
                    description = description,
                    price = price,
                    passengers = passengers,
                    selections = selections
                )
            }

            override fun newArray(size: Int): Array<MealDetailParams?> = arrayOfNulls(size)
        }
    }
}
