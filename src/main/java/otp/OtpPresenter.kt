/*
 * Forwards an OTP flow's type and outcome straight to the view's showOtpResult, with no logic of
 * its own.
 */
package otp

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener

class OtpPresenter : BaseDialogPresenter<OtpResultListener>(), DialogListener {

    fun onOtpResult(otpType: OtpFlowType, otpResultStatus: OtpResultStatus) = view.showOtpResult(otpType, otpResultStatus)
}
