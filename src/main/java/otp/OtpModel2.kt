/*
 * Sealed parcelable root whose only subclasses are the OTP parameter classes declared with it.
 */
package otp

import android.os.Parcelable

sealed class OtpModel2: Parcelable
