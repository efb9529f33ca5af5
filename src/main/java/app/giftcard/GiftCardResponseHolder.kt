/*
 * Keeps the retrieved GiftCard as view state for GiftCardView and lets it survive parceling. Only
 * that one nullable field is written and read back, so a null response round-trips as null.
 */
package app.giftcard

import android.os.Parcel
import android.os.Parcelable
import app.model3.GiftCard
import viewbase.ViewStateHolder

class GiftCardResponseHolder(var retrieveGiftCardResponse: GiftCard? = null) : ViewStateHolder<GiftCardView>(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(retrieveGiftCardResponse, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GiftCardResponseHolder> {
        override fun createFromParcel(parcel: Parcel): GiftCardResponseHolder {
            // Rebuilds the holder from the single parcelable that writeToParcel wrote.
            return GiftCardResponseHolder(parcel.readParcelable(GiftCardResponseHolder::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<GiftCardResponseHolder?> {
            return arrayOfNulls(size)
        }
    }
}
