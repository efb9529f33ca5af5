package app.setpassword

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renbefen.pegasus.R

/**
 * Why the member sets a password: after signing up on the membership screen, after signing up in
 * the booking's sign-up/login modal, or after a forgotten password. Each has the set-password
 * screen's texts and the success dialog's texts; a dialog subtitle of 0 means none.
 */
enum class SetPasswordFlow(
    @StringRes val titleRes: Int,
    @StringRes val saveButtonTextRes: Int,
    @StringRes val dialogTitleRes: Int,
    @StringRes val dialogSubtitleRes: Int,
    @StringRes val dialogButtonTextRes: Int,
    @DrawableRes val imageRes: Int? = null,
) {
    SIGN_UP(
        R.string.pegasusPlus_membership_passwordSet_title,
        R.string.pegasusPlus_membership_passwordSet_save_button,
        R.string.pegasusPlus_membership_passwordSet_signUpSuccess_title,
        R.string.pegasusPlus_membership_passwordSet_signUpSuccess_informationText,
        R.string.pegasusPlus_membership_passwordSet_success_continue_button,
    ),
    LOGIN_SIGN_UP(
        R.string.bookingSignUpLogin_passwordSetLoginModal_native_title,
        R.string.pegasusPlus_membership_passwordSet_save_button,
        R.string.pegasusPlus_membership_passwordSet_signUpSuccess_title,
        R.string.pegasusPlus_membership_passwordSet_signUpSuccess_informationText,
        R.string.pegasusPlus_membership_passwordSet_success_continue_button,
    ),
    FORGOT_PASSWORD(
        R.string.pegasusPlus_membership_passwordSet_title,
        R.string.pegasusPlus_membership_passwordSet_save_button,
        R.string.pegasusPlus_membership_passwordSet_resetSuccess_title,
        0,
        R.string.pegasusPlus_membership_passwordSet_success_continue_button,
    );

    /** Set before the screen opens when the reset started from the booking's sign-up/login modal (by SMS). */
    var signupLogin: Boolean = false
    var signupLoginSms: Boolean = false

    /** A password reset started from a signed-out screen: back only leaves the screen. */
    fun isHomeFlow(): Boolean = this == FORGOT_PASSWORD

    /** The sign-up the membership screen hosts: back returns to its sign-up form. */
    fun isMembershipFlow(): Boolean = this == SIGN_UP
}
