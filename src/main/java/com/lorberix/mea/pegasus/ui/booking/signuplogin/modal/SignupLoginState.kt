/*
 * Models each screen of the sign-up/login modal as one parcelable sealed type, so the current
 * screen and its data can be stored in a Bundle and restored.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.modal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import otp.OtpModel
import app.setpassword.SetPasswordModel
import signup.SignUpUIModel

sealed class SignupLoginState : Parcelable {
    @Parcelize
    object EmptyState : SignupLoginState()

    @Parcelize
    data class PrefilledSignup(val data: SignUpUIModel) : SignupLoginState()

    @Parcelize
    data class PasswordSetLogin(val data: SetPasswordModel) : SignupLoginState()

    /**
     * This is the only variant whose model may be null.
     */
    @Parcelize
    data class EditableSignup(val data: SignUpUIModel?) : SignupLoginState()

    @Parcelize
    data class PasswordOtp(val data: OtpModel) : SignupLoginState()
}
