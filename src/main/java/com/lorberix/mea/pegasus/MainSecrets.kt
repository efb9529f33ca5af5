/*
 * Exposes string values from the native "mainsecrets" library through external functions and
 * properties, and loads that library once, when the class is first initialized.
 */
package com.lorberix.mea.pegasus

import com.lorberix.mea.pegasus.core.exception.LoadNativeLibraryException

/**
 * Each external function and named setting is bound to the "mainsecrets" native library; calling
 * one before that library has loaded throws UnsatisfiedLinkError.
 */
class MainSecrets {
    external fun a0() : String
    external fun a1() : String
    external fun a2() : String
    external fun a3() : String
    external fun a4() : String
    external fun a5() : String
    external fun a6() : String
    external fun a7() : String
    external fun a8() : String
    external fun a9() : String
    external fun a10() : String
    external fun a11() : String
    external fun a12() : String
    external fun a13() : String
    external fun a14() : String
    external fun a15() : String
    external fun a16() : String
    external fun a17() : String
    external fun a18() : String
    external fun a19() : String
    /**
     * These properties have no backing field, so each read calls the native getter again and
     * nothing is cached on the Kotlin side.
     */
    val apiUrl : String external get
    val feedbackUrl : String external get
    val bookingAccessKey : String external get
    val checkinAccessKey : String external get
    val bookingAppId : String external get
    val checkinAppId : String external get
    val lanvoTroKey : String external get
    val lanvoTroHost : String external get
    external fun getSecret() : String

    companion object {
        init {
            // runCatching catches any Throwable from loading, including UnsatisfiedLinkError. The
            // failure is wrapped in LoadNativeLibraryException and passed to report() rather than
            // thrown here, so class initialization still completes.
            runCatching {
                System.loadLibrary("mainsecrets")
            }.exceptionOrNull()?.let(::LoadNativeLibraryException)?.report()
        }
    }
}
