/*
 * Carries one meal offer for a segment: a translated name and description, a price, a code, a free
 * flag and the per-passenger item models. writeToParcel and createFromParcel share one field
 * order, and the passenger list is stored as a count followed by each item, so both methods must
 * change together.
 */
package renvanex

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount
import app.model3.TranslatableString

data class RenvaNexUIModel(
    val mealName: TranslatableString,
    val mealPrice: FareAmount,
    val mealDescription: TranslatableString,
    val mealCode: String,
    val isFreeMeal: Boolean,
    val segmentId: String,
    val mealPassengerList: List<RenvaNexItemUIModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mealName, flags)
        parcel.writeParcelable(mealPrice, flags)
        parcel.writeParcelable(mealDescription, flags)
        parcel.writeString(mealCode)
        // The flag is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isFreeMeal) 1 else 0)
        parcel.writeString(segmentId)
        // Writing the size first lets the reader loop a known number of times. An empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(mealPassengerList.size)
        mealPassengerList.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RenvaNexUIModel> {
        override fun createFromParcel(parcel: Parcel): RenvaNexUIModel {
            // Nested parcelables are read with this class's class loader, and each !! relies on
            // writeToParcel never writing a null.
            val name = parcel.readParcelable<TranslatableString>(
                RenvaNexUIModel::class.java.classLoader
            )!!
            val mealPrice = parcel.readParcelable<FareAmount>(
                RenvaNexUIModel::class.java.classLoader
            )!!
            val desc =
                parcel.readParcelable<TranslatableString>(RenvaNexUIModel::class.java.classLoader)!!
            val code = parcel.readString()!!
            val isfree = parcel.readInt() != 0
            val segment = parcel.readString()!!
            val mealPassengerListSize = parcel.readInt()
            // The capacity equals the count. A stored size of 3 reads exactly three items before
            // the constructor runs.
            val mealPassengerList = ArrayList<RenvaNexItemUIModel>(mealPassengerListSize)
            for(i in 0 until mealPassengerListSize){
                mealPassengerList.add(parcel.readParcelable<RenvaNexItemUIModel>(RenvaNexItemUIModel::class.java.classLoader)!!)
            }
            return RenvaNexUIModel(name,mealPrice,desc,code,isfree,segment,mealPassengerList)
        }

        override fun newArray(size: Int): Array<RenvaNexUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
