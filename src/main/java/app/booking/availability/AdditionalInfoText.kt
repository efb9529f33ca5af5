/*
 * Carries a text plus a list of nullable (String?, Int) pairs across Android Parcels by hand.
 * writeToParcel writes the text, then the pair count, then each pair as a Serializable, and
 * AdditionalInfoTextCreator reads them back in that same order, so both sides must change
 * together. styleSpans defaults to empty when only the text is given.
 */
package app.booking.availability

import android.os.Parcel
import android.os.Parcelable

data class AdditionalInfoText(
    val text: String,
    val styleSpans: List<Pair<String?, Int>?> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(styleSpans.size)
        styleSpans.forEach {
            dest.writeSerializable(it)
        }
    }

    class AdditionalInfoTextCreator : Parcelable.Creator<AdditionalInfoText> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfoText {
            return AdditionalInfoText(parcel.readString()!!, buildList {
                val sublistStyleSpans = parcel.readInt()
                repeat(sublistStyleSpans) {
                    // readSerializable returns Serializable, so the cast to the pair type is
                    // unchecked.
                    @Suppress("UNCHECKED_CAST")
                    add(parcel.readSerializable() as Pair<String?, Int>?)
                }
            })
        }

        override fun newArray(size: Int): Array<AdditionalInfoText?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AdditionalInfoTextCreator()
    }
}
