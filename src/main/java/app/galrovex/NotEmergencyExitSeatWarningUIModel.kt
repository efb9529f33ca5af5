/*
 * Seat warning list item of type 8 that holds a TranslatableString rather than resolved text, so
 * localization happens only when a row binds it. Equality and hash use only that string. Parceling
 * nests it with writeParcelable.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable
import app.model3.TranslatableString

class NotEmergencyExitSeatWarningUIModel(val warningText: TranslatableString) :
    WarningListItem(8) {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NotEmergencyExitSeatWarningUIModel) return false

    if (warningText != other.warningText) return false

    return true
  }

  override fun hashCode() = warningText.hashCode()

  override fun toString() = "NotEmergencyExitSeatWarningUIModel(warningText=$warningText)"

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(warningText, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NotEmergencyExitSeatWarningUIModel> =
      object : Parcelable.Creator<NotEmergencyExitSeatWarningUIModel> {
        // Reads with this class's class loader so the nested TranslatableString class can be
        // resolved. The !! holds because writeToParcel always writes the non-null field.
        override fun createFromParcel(parcel: Parcel) =
          NotEmergencyExitSeatWarningUIModel(
            parcel.readParcelable(NotEmergencyExitSeatWarningUIModel::class.java.classLoader)!!
          )

        override fun newArray(size: Int) = arrayOfNulls<NotEmergencyExitSeatWarningUIModel>(size)
      }
  }
}
