/*
 * Sign-up form data with a default for every field, made Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same seven-field order, so adding or reordering a field needs
 * matching changes in both.
 */
package signup

import android.os.Parcel
import android.os.Parcelable
import app.model3.PhoneNumber

data class SignUpUIModel(
    val name: String = "",
    val surname: String = "",
    val phoneNumber: PhoneNumber = PhoneNumber(),
    val email: String = "",
    val smsSelected: Boolean = false,
    val emailSelected: Boolean = false,
    val invitationCode: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.surname)
        dest.writeParcelable(this.phoneNumber, flags)
        dest.writeString(this.email)
        // Booleans are stored as ints, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        dest.writeInt(if (this.smsSelected) 1 else 0)
        dest.writeInt(if (this.emailSelected) 1 else 0)
        dest.writeString(this.invitationCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignUpUIModel> {
        override fun createFromParcel(source: Parcel): SignUpUIModel {
            // The first four reads assert non-null with !!, which holds for parcels from
            // writeToParcel because those fields are non-null; only invitationCode may come back
            // null.
            return SignUpUIModel(
                source.readString()!!,
                source.readString()!!,
                source.readParcelable(SignUpUIModel::class.java.classLoader)!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<SignUpUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
