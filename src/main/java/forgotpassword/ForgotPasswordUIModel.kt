/*
 * Immutable parcelable description of how the screen was opened: flow flags plus an optional
 * preset phone number.
 */
package forgotpassword

import android.os.Parcelable
import app.model3.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgotPasswordUIModel(
    val phoneNumber: PhoneNumber? = null,
    val disconnectFacebookFlow: Boolean = false,
    val semiForcedLoginFlow: Boolean = false,
    val passengerInfoLoginFlow: Boolean = false,
    val isRestrictedPnrFlow: Boolean = false
) : Parcelable
