package app.login.di

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.model3.PhoneNumber
import com.renbefen.pegasus.R

/**
 * The login form's state: the phone number and password typed, the remember-me choice, whether the
 * form is expanded (and may be), whether sign-up is offered, the texts shown around the form, why
 * a banner shows above it, and where the login was asked from (source).
 *
 * The login view writes the typed values back into the instance it was given.
 */
data class LoginModel(
    var phoneNumber: PhoneNumber = PhoneNumber(),
    var password: String = "",
    var isRememberMeChecked: Boolean = false,
    var isExpanded: Boolean = true,
    var isExpandEnabled: Boolean = false,
    var isSignUpVisible: Boolean = true,
    @StringRes val signUpButtonTextResId: Int = R.string.login_signUp_button,
    @StringRes val phoneNumberLabelResId: Int? = null,
    @StringRes val infoTextResId: Int = R.string.pegasusPlus_membership_login_informationText1_label,
    @StringRes val infoTextBoldResId: Int? = R.string.pegasusPlus_membership_login_informationText1_bold_label,
    @StringRes val warningMessageResId: Int? = null,
    @StringRes val fingerprintLogoutErrorResId: Int? = null,
    val bannerType: LoginBannerType? = null,
    val source: String? = null,
    val isEmbedded: Boolean = false,
    val title: String? = null,
) : Parcelable {

    /** The phone number as the phone number view holds it: the same value. */
    var phoneNumberUiModel: PhoneNumber
        get() = phoneNumber
        set(value) {
            phoneNumber = value
        }

    override fun describeContents(): Int = 0

    /** Field order must match createFromParcel; an absent optional id is written as 0. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(phoneNumber, flags)
        dest.writeString(password)
        dest.writeInt(if (isRememberMeChecked) 1 else 0)
        dest.writeInt(if (isExpanded) 1 else 0)
        dest.writeInt(if (isExpandEnabled) 1 else 0)
        dest.writeInt(if (isSignUpVisible) 1 else 0)
        dest.writeInt(signUpButtonTextResId)
        dest.writeInt(phoneNumberLabelResId ?: 0)
        dest.writeInt(infoTextResId)
        dest.writeInt(infoTextBoldResId ?: 0)
        dest.writeInt(warningMessageResId ?: 0)
        dest.writeInt(fingerprintLogoutErrorResId ?: 0)
        dest.writeString(bannerType?.name)
        dest.writeString(source)
        dest.writeInt(if (isEmbedded) 1 else 0)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginModel> = object : Parcelable.Creator<LoginModel> {
            override fun createFromParcel(parcel: Parcel): LoginModel = LoginModel(
                phoneNumber = parcel.readParcelable(PhoneNumber::class.java.classLoader) ?: PhoneNumber(),
                password = parcel.readString().orEmpty(),
                isRememberMeChecked = parcel.readInt() != 0,
                isExpanded = parcel.readInt() != 0,
                isExpandEnabled = parcel.readInt() != 0,
                isSignUpVisible = parcel.readInt() != 0,
                signUpButtonTextResId = parcel.readInt(),
                phoneNumberLabelResId = parcel.readInt().takeIf { it != 0 },
                infoTextResId = parcel.readInt(),
                infoTextBoldResId = parcel.readInt().takeIf { it != 0 },
                warningMessageResId = parcel.readInt().takeIf { it != 0 },
                fingerprintLogoutErrorResId = parcel.readInt().takeIf { it != 0 },
                bannerType = parcel.readString()?.let { LoginBannerType.valueOf(it) },
                source = parcel.readString(),
                isEmbedded = parcel.readInt() != 0,
                title = parcel.readString(),
            )

            override fun newArray(size: Int): Array<LoginModel?> = arrayOfNulls(size)
        }
    }
}
