/*
 * Operations the membership screen provides for its presenter, plus back-navigation warning and
 * dialog callbacks from the inherited interfaces.
 */
package app.membership2

import app.model3.PhoneNumber
import app.core.DialogListener
import mvp2.BackNavigationWarningHost

interface MembershipScreen : BackNavigationWarningHost, DialogListener {
    fun showPhoneNumberScreen(phoneNumber: PhoneNumber?)
    fun showOtpScreen()
    fun finishScreen()
    fun isScreenFinishing(): Boolean
    fun dismiss()
    fun openLoginScreen()
    fun openSignUpScreen()
}
