/*
 * Parcelable row model for one passenger in the IFE list; selected and disabled are mutable, so
 * the list can change them in place. writeToParcel and the creator must keep the same field order:
 * two strings, then four booleans stored as ints.
 */
package app.ife2

import android.os.Parcel
import android.os.Parcelable

data class IFEPassengerListItemUIModel(val passengerId: String,
                                       val passengerFullName: String,
                                       val infant: Boolean,
                                       var selected: Boolean,
                                       var disabled: Boolean,
                                       val purchasedBefore: Boolean) : Parcelable {

    class IfePassengerListItemCreator : Parcelable.Creator<IFEPassengerListItemUIModel> {
        override fun createFromParcel(p: Parcel): IFEPassengerListItemUIModel {
            // Reads in the order written. A null string throws through !!, and any non-zero int
            // reads as true.
            return IFEPassengerListItemUIModel(p.readString()!!,
                    p.readString()!!,
                    p.readInt() != 0,
                    p.readInt() != 0,
                    p.readInt() != 0,
                    p.readInt() != 0)
        }

        override fun newArray(size: Int): Array<IFEPassengerListItemUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(passengerFullName)
        dest.writeInt((if (infant) 1 else 0))
        dest.writeInt((if (selected) 1 else 0))
        dest.writeInt((if (disabled) 1 else 0))
        dest.writeInt((if (purchasedBefore) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IFEPassengerListItemUIModel> = IfePassengerListItemCreator()
    }
}
