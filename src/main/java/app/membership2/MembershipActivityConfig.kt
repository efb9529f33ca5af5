/*
 * Carries the launch options for the membership flow and flattens them into an Android Parcel so
 * they can be passed between components. writeToParcel and the CREATOR handle the same seven
 * fields in the same order. Booleans travel as 0 or 1 ints, and each nullable model is preceded by
 * an int presence flag.
 */
package app.membership2

import android.os.Parcel
import android.os.Parcelable
import app.analytics.events.EventActionSource
import app.login.di.LoginModel
import signup.SignUpUIModel

data class MembershipActivityConfig(
    val semiForcedLogin: Boolean = false,
    val actAsModal: Boolean = false,
    val signUpUIModel: SignUpUIModel? = null,
    val navigatedScreen: String? = null,
    val popUntilHomePage: Boolean = false,
    val loginModel: LoginModel? = null,
    val eventActionSource: EventActionSource? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Any field added or reordered here must be mirrored in createFromParcel. The Parcel holds no
     * names, so a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (semiForcedLogin) 1 else 0)
        dest.writeInt(if (actAsModal) 1 else 0)
        if (signUpUIModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            signUpUIModel.writeToParcel(dest, flags)
        }
        dest.writeString(navigatedScreen)
        dest.writeInt(if (popUntilHomePage) 1 else 0)
        if (loginModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loginModel.writeToParcel(dest, flags)
        }
        if (eventActionSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eventActionSource.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MembershipActivityConfig> {
        override fun createFromParcel(parcel: Parcel): MembershipActivityConfig {
            // Arguments are positional and follow the write order. For example, a null
            // signUpUIModel was written as a single 0, so only that int is consumed before
            // readString takes navigatedScreen. The last argument tests the flag with != 0 and
            // swaps the branches, which has the same effect as the other nullable reads.
            return MembershipActivityConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SignUpUIModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else LoginModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) EventActionSource.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MembershipActivityConfig?> {
            return arrayOfNulls(size)
        }
    }
}
