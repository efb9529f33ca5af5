package app.meal.list

import android.os.Parcel
import android.os.Parcelable
import app.model3.Catering
import api.dto.Catering as CateringDto

/**
 * One meal of a catering group on the meal list: the meal, how many of it the passengers have
 * chosen on this segment, and whether it can be chosen at all. Written to a parcel field by field,
 * in the order createFromParcel reads them.
 */
class CateringMeal(val catering: Catering) : MealListItem {

    constructor(catering: CateringDto) : this(Catering(catering))

    var count: Int = 0
        private set

    var isDisabled: Boolean = false
        private set

    fun setDisabled(disabled: Boolean) {
        isDisabled = disabled
    }

    fun updateSelectedCount(totalCount: Int) {
        count = totalCount
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        catering.writeToParcel(dest, flags)
        dest.writeInt(count)
        dest.writeInt(if (isDisabled) 1 else 0)
    }

    override fun equals(other: Any?): Boolean =
        other is CateringMeal && catering == other.catering && count == other.count && isDisabled == other.isDisabled

    override fun hashCode(): Int = (catering.hashCode() * 31 + count) * 31 + isDisabled.hashCode()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CateringMeal> = object : Parcelable.Creator<CateringMeal> {
            override fun createFromParcel(parcel: Parcel): CateringMeal =
                CateringMeal(Catering.CREATOR.createFromParcel(parcel)).apply {
                    count = parcel.readInt()
                    isDisabled = parcel.readInt() != 0
                }

            override fun newArray(size: Int): Array<CateringMeal?> = arrayOfNulls(size)
        }
    }
}
