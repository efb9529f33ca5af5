/*
 * Holds one passenger type and its count for a row, and makes the pair Parcelable by hand. The
 * type is written by its enum name and the amount as an int. The Parcel constructor reads them
 * back in the same order. Reading throws if the name is missing or does not match any enum
 * constant.
 */
package passenger.selection

import android.os.Parcel
import android.os.Parcelable

data class PassengerSelectionItem(
    val passengerType: PassengerType,
    val amount: Int,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        passengerType = PassengerType.valueOf(parcel.readString()!!),
        amount = parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerType.name)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomePassengerSelectionItemUIModel(passengerType=$passengerType, amount=$amount)"
    }

    companion object CREATOR : Parcelable.Creator<PassengerSelectionItem> {
        override fun createFromParcel(parcel: Parcel): PassengerSelectionItem {
            return PassengerSelectionItem(parcel)
        }

        override fun newArray(size: Int): Array<PassengerSelectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
