/*
 * Holds the data for a seat-category info row in the seat map, tagged `CATEGORY_INFO_ROW`. Besides
 * the title, colour and bullet texts, it carries two per-passenger price lists, one used when the
 * passenger is checked in and one when not. `writeToParcel` and `CREATOR` must handle the fields
 * in exactly the same sequence, because a `Parcel` has no field names, only a read position.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt

data class SeatCategoryInfoRowUIModel(
    val leftCorridorNumber: Int,
    val rightCorridorNumber: Int,
    val categoryTitle: String,
    val categoryPricesForCheckedInPassenger: List<PassengerCategoryPrice>,
    val categoryPricesForNonCheckedInPassenger: List<PassengerCategoryPrice>,
    val isPassengerCheckedIn: Boolean,
    @ColorInt val categoryColor: Int,
    val categoryInfoBulletList: List<String>,
    val wingStartIndex: Int,
    val wingEndIndex: Int,
    val selectedPassengerId: String
) : SeatRowItem(SeatItemType.CATEGORY_INFO_ROW) {
    override fun describeContents() = 0

    /**
     * Write order: two corridor ints, title, size-prefixed checked-in prices, size-prefixed
     * non-checked-in prices, check-in flag, colour, bullets, wing start and end, then passenger
     * id. `createFromParcel` reads in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(leftCorridorNumber)
        parcel.writeInt(rightCorridorNumber)
        parcel.writeString(categoryTitle)
        // Each price list is written as a count followed by that many prices. The reader needs the
        // count to know where the list ends. For example, two prices write 2, then price one, then
        // price two.
        parcel.writeInt(categoryPricesForCheckedInPassenger.size)
        categoryPricesForCheckedInPassenger.forEach { price ->
            price.writeToParcel(parcel, flags)
        }
        parcel.writeInt(categoryPricesForNonCheckedInPassenger.size)
        categoryPricesForNonCheckedInPassenger.forEach {
            it.writeToParcel(parcel, flags)
        }
        // `Parcel` has no boolean write here, so the flag is stored as 1 or 0.
        parcel.writeInt(if (isPassengerCheckedIn) 1 else 0)
        parcel.writeInt(categoryColor)
        parcel.writeStringList(categoryInfoBulletList)
        parcel.writeInt(wingStartIndex)
        parcel.writeInt(wingEndIndex)
        parcel.writeString(selectedPassengerId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeatCategoryInfoRowUIModel> {
            override fun createFromParcel(parcel: Parcel): SeatCategoryInfoRowUIModel {
                val leftCorridorNumber = parcel.readInt()
                val rightCorridorNumber = parcel.readInt()
                // Not-null assertion; `writeToParcel` always writes the title from a non-null
                // `String`.
                val categoryTitle = parcel.readString()!!

                // Reads the count first, then exactly that many `PassengerCategoryPrice` entries,
                // so the next `readInt` lands on the second list's count.
                val categoryPricesForCheckedInPassengerSize = parcel.readInt()
                val categoryPricesForCheckedInPassenger =
                    ArrayList<PassengerCategoryPrice>(categoryPricesForCheckedInPassengerSize)
                for (i in 0 until categoryPricesForCheckedInPassengerSize) {
                    categoryPricesForCheckedInPassenger.add(PassengerCategoryPrice.CREATOR.createFromParcel(parcel))
                }

                val categoryPricesForNonCheckedInPassengerSize = parcel.readInt()
                val categoryPricesForNonCheckedInPassenger =
                    ArrayList<PassengerCategoryPrice>(categoryPricesForNonCheckedInPassengerSize)
                for (i in 0 until categoryPricesForNonCheckedInPassengerSize) {
                    categoryPricesForNonCheckedInPassenger.add(PassengerCategoryPrice.CREATOR.createFromParcel(parcel))
                }

                // Any nonzero int reads as true, matching the 1 or 0 that `writeToParcel` stores.
                val isPassengerCheckedIn = (parcel.readInt() != 0)
                val categoryColor = parcel.readInt()

                // Pairs with `writeStringList`, which writes its own length, so no separate count
                // is read here.
                val infoBulletList = parcel.createStringArrayList()!!

                val wingStartIndex = parcel.readInt()
                val wingEndIndex = parcel.readInt()
                // `selectedPassengerId` was written last, so reading it inline as the final
                // constructor argument happens after the wing indices are read, keeping the order
                // intact.
                return SeatCategoryInfoRowUIModel(
                    leftCorridorNumber,
                    rightCorridorNumber,
                    categoryTitle,
                    categoryPricesForCheckedInPassenger,
                    categoryPricesForNonCheckedInPassenger,
                    isPassengerCheckedIn,
                    categoryColor,
                    infoBulletList,
                    wingStartIndex,
                    wingEndIndex,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SeatCategoryInfoRowUIModel?> = arrayOfNulls(size)
        }
    }
}
