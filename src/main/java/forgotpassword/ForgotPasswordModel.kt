/*
 * Mutable parcelable form state: entered email, phone number defaulting to country "TR" with code
 * "90", and the chosen channel.
 */
package forgotpassword

import android.os.Parcelable
import app.model3.Country
import app.model3.PhoneNumber
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgotPasswordModel(
    var email: String? = null,
    var phoneNumber: PhoneNumber = PhoneNumber(Country("TR", phoneCode = "90")),
    var emailSelected: Boolean = false
) : Parcelable
