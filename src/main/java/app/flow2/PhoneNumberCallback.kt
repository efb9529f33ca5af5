/*
 * Single-method callback that delivers a selected phone number as a string.
 */
package app.flow2

interface PhoneNumberCallback {
  fun onPhoneNumberSelected(phoneNumber: String)
}
