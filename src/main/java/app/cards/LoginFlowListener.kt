/*
 * Callbacks from a login screen, for navigation, dismissal and password login with a phone number.
 */
package app.cards

import app.model3.PhoneNumber

interface LoginFlowListener {
  fun showSignUp()
  fun showPhoneVerification(phone: PhoneNumber)
  fun showForgotPassword()
  fun onDismiss()
  fun loginWithPassword(phone: PhoneNumber, password: String)
}
