package deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable pair of a DeepLinkType and its string arguments, written as the enum constant name
 * followed by the list.
 */
data class DeepLinkModel(
    val type: DeepLinkType,
    val data: ArrayList<String?>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeStringList(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkModel> = DeepLinkModelCreator()
    }

    class DeepLinkModelCreator : Parcelable.Creator<DeepLinkModel> {

        /**
         * valueOf throws if the stored name matches no DeepLinkType constant; the list is read
         * back in the order written.
         */
        override fun createFromParcel(parcel: Parcel) = DeepLinkModel(
            DeepLinkType.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<out DeepLinkModel?> = arrayOfNulls(size)
    }
}
