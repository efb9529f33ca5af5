/*
 * Lists what a presenter can ask of an OTP entry screen, covering timers, input state, keyboard,
 * contact display and model binding, on top of back-navigation warnings.
 */
package app.verification

import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationModel
import app.offer.PointOfferModel
import app.payment2.PaymentModel
import mvp2.BackNavigationWarningHost

interface OtpVerificationView : BackNavigationWarningHost {

    fun showTimer(timeInSeconds: Int)
    fun showTimerValue(timerValue: String)
    fun setInputEnabled(isEnabled: Boolean)
    fun showResendTimer()
    fun clearInput()
    fun showKeyboard()
    /**
     * Both this and bindVerificationModel accept a null model.
     */
    fun updateVerificationModel(verificationModel: JaldeBexVerificationModel?)
    fun getPointOffer(): PointOfferModel?
    fun bindVerificationModel(model: JaldeBexVerificationModel?)
    fun showUserContact(
        userPhone: String,
        userEmail: String,
        details: Boolean
    )

    /**
     * Non-null, unlike getPointOffer, so the view must always supply an input.
     */
    fun getInputView(): PGSInputView
    fun getRouter(): PaymentModel
}
