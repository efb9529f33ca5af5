/*
 * Receives an OTP flow's final status together with its flow type.
 */
package otp

import mvp2.BackNavigationWarningHost

interface OtpResultListener : BackNavigationWarningHost {
    fun showOtpResult(otpType: OtpFlowType, otpResultStatus: OtpResultStatus)
}
