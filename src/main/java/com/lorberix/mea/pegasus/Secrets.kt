package com.lorberix.mea.pegasus

import com.lorberix.mea.pegasus.core.exception.LoadNativeLibraryException

/**
 * The functions a0 to a22 and the named SDK settings are bound to the "secrets" native library,
 * which the companion init loads when this class is first initialized.
 */
class Secrets {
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
    external fun a20() : String
    external fun a21() : String
    external fun a22() : String
    external fun masterPassUrl() : String
    external fun masterPassClientId() : String
    external fun masterPassMacroMerchantId() : String
    val clientId : String external get
    val environment : String external get
    val insiderAppKey : String external get
    val baseUrl : String external get

    companion object {
        init {
            // A failed load is wrapped in LoadNativeLibraryException and reported instead of
            // thrown, so construction succeeds and the external calls fail only when invoked.
            runCatching {
                System.loadLibrary("secrets")
            }.exceptionOrNull()?.let(::LoadNativeLibraryException)?.report()
        }
    }
}
