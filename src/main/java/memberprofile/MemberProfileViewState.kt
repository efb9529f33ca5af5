package memberprofile

import android.os.Parcel
import android.os.Parcelable
import app.model3.PGSMemberEmail
import app.model3.PhoneNumber
import membership.profile.update.MemberProfileView
import viewbase.ViewStateHolder

/**
 * The membership details screen's values kept across a restart: the name, surname, e-mail and
 * phone number the member typed in an edit, until the change is verified and saved.
 */
class MemberProfileViewState(
    var name: String? = null,
    var surname: String? = null,
    var email: PGSMemberEmail? = null,
    var phoneNumber: PhoneNumber? = null,
) : ViewStateHolder<MemberProfileView>(), Parcelable {

    override fun describeContents(): Int = 0

    /** Written in the order createFromParcel reads it back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeParcelable(email, flags)
        dest.writeParcelable(phoneNumber, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MemberProfileViewState> {
            override fun createFromParcel(parcel: Parcel): MemberProfileViewState {
                val classLoader = MemberProfileViewState::class.java.classLoader
                return MemberProfileViewState(
                    name = parcel.readString(),
                    surname = parcel.readString(),
                    email = parcel.readParcelable(classLoader),
                    phoneNumber = parcel.readParcelable(classLoader),
                )
            }

            override fun newArray(size: Int): Array<MemberProfileViewState?> = arrayOfNulls(size)
        }
    }
}
