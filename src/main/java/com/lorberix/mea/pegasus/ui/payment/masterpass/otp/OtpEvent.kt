/*
 * Screen outcomes the fragment handles: cancel, restart countdown, succeed.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.otp

sealed class OtpEvent {
    object Cancel : OtpEvent()
    object Restart : OtpEvent()
    object Success : OtpEvent()
}
