/*
 * Holds the old and new passwords typed on the change-password screen and parcels them by hand;
 * writeToParcel and createFromParcel must keep the same order, oldPassword then newPassword, or
 * the two values come back swapped.
 */
package app.password

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordModel (
    var oldPassword: String? = null,
    var newPassword: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChangePasswordModel> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordModel {
            return ChangePasswordModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangePasswordModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(oldPassword)
        dest.writeString(newPassword)
    }
}
