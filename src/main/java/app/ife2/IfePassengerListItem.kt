package app.ife2

import android.os.Parcel
import android.os.Parcelable

/**
 * One passenger row of a flight's in-flight entertainment card. A passenger whose selection is
 * locked (an infant on a lap) cannot choose alone; a row shown selected because the service is
 * required or already held cannot be cleared. Written to a parcel field by field, in the order
 * createFromParcel reads them.
 */
data class IfePassengerListItem(
    val passengerId: String,
    val passengerFullName: String?,
    val isInfant: Boolean,
    var isSelected: Boolean,
    val isDisabled: Boolean,
    val isPurchasedBefore: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(passengerFullName)
        dest.writeInt(if (isInfant) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDisabled) 1 else 0)
        dest.writeInt(if (isPurchasedBefore) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IfePassengerListItem> {
        override fun createFromParcel(parcel: Parcel): IfePassengerListItem = IfePassengerListItem(
            passengerId = parcel.readString().orEmpty(),
            passengerFullName = parcel.readString(),
            isInfant = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            isDisabled = parcel.readInt() != 0,
            isPurchasedBefore = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<IfePassengerListItem?> = arrayOfNulls(size)
    }
}
