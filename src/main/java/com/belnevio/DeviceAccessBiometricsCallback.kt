/*
 * Declares an open, empty biometric prompt authentication callback for subclasses.
 */
package com.belnevio

import android.annotation.TargetApi
import android.os.Build
import androidx.biometric.BiometricPrompt.AuthenticationCallback

@TargetApi(Build.VERSION_CODES.M)
open class DeviceAccessBiometricsCallback : AuthenticationCallback()
