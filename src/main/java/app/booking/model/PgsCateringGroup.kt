/*
 * Holds a named group of catering meals that can be built from an API CateringGroup and passed
 * through an Android Parcel. The secondary constructor turns each Catering into a CateringMeal and
 * marks it disabled according to disableSsrs. writeToParcel and the nested creator must read and
 * write the same fields in the same order.
 */
package app.booking.model

import android.os.Parcel
import android.os.Parcelable
import api.dto.Catering
import api.dto.CateringGroup
import app.meal.list.CateringMeal
import app.model3.TranslatableString
import app.util4.BooleanUtils

class PgsCateringGroup(
    val groupName: TranslatableString,
    val mealList: List<CateringMeal>
) : Parcelable {

    constructor(cateringGroup: CateringGroup, disableSsrs: Boolean?) : this(
        groupName = TranslatableString(cateringGroup.groupName),
        mealList = mealsOf(cateringGroup.cateringList, disableSsrs)
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PgsCateringGroup> = PgsCateringGroupCreator()

        // A null catering list yields an empty meal list instead of failing, and every meal in one
        // group gets the same disabled flag.
        private fun mealsOf(cateringList: List<Catering>?, disableSsrs: Boolean?): List<CateringMeal> =
            (cateringList ?: emptyList())
                .map { catering -> CateringMeal(catering).apply { setDisabled(BooleanUtils.isTrue(disableSsrs)) } }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsCateringGroup) return false

        if (groupName != other.groupName) return false
        if (mealList != other.mealList) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal groups give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = groupName.hashCode()
        result = 31 * result + mealList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSCateringGroup(groupName=$groupName, mealList=$mealList)"
    }

    /**
     * Writes the group name, then the meal count, then each meal in turn; createFromParcel reads
     * these back in exactly this order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(groupName, flags)
        writeInt(mealList.size)
        mealList.forEach { it.writeToParcel(dest, flags) }
    }

    class PgsCateringGroupCreator : Parcelable.Creator<PgsCateringGroup> {

        override fun createFromParcel(parcel: Parcel): PgsCateringGroup = parcel.run {
            PgsCateringGroup(
                groupName = readParcelable<TranslatableString>(PgsCateringGroup::class.java.classLoader)!!,
                mealList = List(readInt()) {
                    CateringMeal.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<PgsCateringGroup?> = arrayOfNulls(size)
    }
}
