/*
 * Screen contract for OTP entry: model, input view, countdown timer, resend toggle, validation and
 * errors.
 */
package otp

import com.lorberix.mea.pegasus.ui.common.PGSInputView
import mvp2.BackNavigationWarningHost

interface OtpView : BackNavigationWarningHost {

    val otpModel: OtpModel

    val inputView: PGSInputView

    fun showTimerExpired()

    /**
     * When timeInMinutes is null, the implementation picks the duration.
     */
    fun restartTimer(timeInMinutes: Int? = null)

    fun setResendEnabled(enabled: Boolean)

    fun clearInput()

    fun showError(errorMessage: String)

    fun validateInput(showError: Boolean): Boolean
}
