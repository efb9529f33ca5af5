/*
 * The presenter uses this contract to read the form and UI models, pre-fill the phone, validate,
 * and toggle submit.
 */
package forgotpassword

import app.model3.PhoneNumber
import mvp2.BackNavigationWarningHost

interface ForgotPasswordView : BackNavigationWarningHost {
    fun getModel(): ForgotPasswordModel

    val uiModel: ForgotPasswordUIModel

    fun showPhoneNumber(phoneNumber: PhoneNumber)

    fun validateForm(showError: Boolean): Boolean

    fun setSubmitEnabled(enabled: Boolean)
}
