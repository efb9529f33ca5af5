package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BasketItem

/**
 * One line of a reissue basket: its label and amount. Either may be missing.
 */
data class ReissuePassengerItem(
    val label: TranslatableString?,
    val amount: FareAmount?,
) : Parcelable {

    constructor(basketItem: BasketItem) : this(
        label = basketItem.name?.let { TranslatableString(it) },
        amount = basketItem.amount?.let { FareAmount(it) },
    )

    override fun describeContents(): Int = 0

    // Each part is preceded by a 0 (absent) or 1 (present) marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (label == null) dest.writeInt(0) else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReissuePassengerItem> {
        override fun createFromParcel(parcel: Parcel): ReissuePassengerItem = ReissuePassengerItem(
            label = if (parcel.readInt() == 0) null else TranslatableString.CREATOR.createFromParcel(parcel),
            amount = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<ReissuePassengerItem?> = arrayOfNulls(size)
    }
}
