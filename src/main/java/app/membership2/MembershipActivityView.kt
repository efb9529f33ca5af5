/*
 * Calls the membership presenter accepts; MembershipActivityPresenter forwards each one to its
 * MembershipScreen.
 */
package app.membership2

import app.model3.PhoneNumber
import otp.OtpModel

interface MembershipActivityView {
    fun showPhoneNumber(phoneNumber: PhoneNumber)
    fun finishFlow()
    fun isFinishing(): Boolean
    fun dismiss()
    fun openSignUp()
    fun openLogin()
    fun openOtpScreen(model: OtpModel)
}
