/*
 * Groups domestic and international dashboard category lists, built from the categories API
 * response or restored from a parcel. Each list is written as a count followed by its items,
 * domestic first, and CREATOR reads them back in that order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetPointDashboardCategoriesResponse

class DestinationCategories(val domesticCategoryList: List<DashboardCategory>, val internationalCategoryList: List<DashboardCategory>) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationCategories> = object : Parcelable.Creator<DestinationCategories> {
            // For example, two domestic and zero international categories arrive as int 2, two
            // category bodies, then int 0. Reading a count out of place would misalign every later
            // read.
            override fun createFromParcel(parcel: Parcel): DestinationCategories {
                val n = parcel.readInt()
                val domestic = mutableListOf<DashboardCategory>().apply {
                    repeat(n) {
                        add(DashboardCategory.CREATOR.createFromParcel(parcel))
                    }
                }
                val m = parcel.readInt()
                val international = mutableListOf<DashboardCategory>().apply {
                    repeat(m) {
                        add(DashboardCategory.CREATOR.createFromParcel(parcel))
                    }
                }
                return DestinationCategories(domestic, international)
            }

            override fun newArray(size: Int): Array<DestinationCategories?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        domesticCategoryList.run {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
        internationalCategoryList.run {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Compares both lists element by element in order, so the same categories in a different order
     * do not match.
     */
    override fun equals(other: Any?): Boolean =
        other is DestinationCategories &&
                domesticCategoryList == other.domesticCategoryList &&
                internationalCategoryList == other.internationalCategoryList

    override fun hashCode(): Int = (domesticCategoryList.hashCode() * 31) + internationalCategoryList.hashCode()

    /**
     * A null list in the response becomes an empty list, so neither property is ever null.
     */
    constructor(response: GetPointDashboardCategoriesResponse) : this(
            response.domesticCategoryList?.map { DashboardCategory(it) } ?: emptyList(),
            response.internationalCategoryList?.map { DashboardCategory(it) } ?: emptyList()
    )
}
