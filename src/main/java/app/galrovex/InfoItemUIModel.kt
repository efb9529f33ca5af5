/*
 * Plain-text item for the seat warning list, constructed with type 2 in WarningListItem. Equality
 * and hash depend only on the text. It travels through a Parcel as a single string that CREATOR
 * reads back in the same order.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable

class InfoItemUIModel(val text: String) : WarningListItem(2), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InfoItemUIModel) return false

    if (text != other.text) return false

    return true
  }

  override fun hashCode() = text.hashCode()

  override fun toString() = "InfoItemUIModel(text=$text)"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(text)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoItemUIModel> =
      object : Parcelable.Creator<InfoItemUIModel> {
        // The !! relies on writeToParcel having written the non-null text, so a null string in the
        // parcel throws here.
        override fun createFromParcel(parcel: Parcel) = InfoItemUIModel(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InfoItemUIModel>(size)
      }
  }
}
