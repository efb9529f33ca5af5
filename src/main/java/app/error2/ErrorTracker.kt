/*
 * Wraps a ServiceError2 and classifies it by comparing its error code with three fixed codes.
 * Creating an instance also writes version-check preferences as a side effect, so the store URL
 * and the optional version can change on construction alone.
 */
package app.error2

import app.flow2.TabletChecker
import app.flow2.VersionCheckPrefs
import app.network3.ServiceError2

class ErrorTracker(val error: ServiceError2) : ApiErrorBase {
    companion object {
        private const val ERROR_CODE_RETRYABLE_ERROR = "mw00036"
        private const val ERROR_CODE_TIMEOUT = "mw00027"
        private const val ERROR_CODE_SOLD_OUT = "mw00029"
    }

    init {
        // A non-empty server key becomes the store URL. Without one, tablets switch to the Huawei
        // store URL, and on other devices the URL is left as it is.
        if (error.serverKey.isNullOrEmpty().not()) {
            VersionCheckPrefs.storeUrl = error.serverKey!!
        } else if (TabletChecker.isTablet()) {
            VersionCheckPrefs.useHuaweiStoreUrl()
        }

        // The server message is stored only for the sold-out code, and only when it is non-empty.
        // Any other code leaves the stored version unchanged.
        if (isSoldOutError() && error.serverMessage.isNullOrEmpty().not()) {
            VersionCheckPrefs.lastCheckedOptionalVersion = error.serverMessage!!
        }
    }

    fun isRetryableError() = error.errorCode == ERROR_CODE_RETRYABLE_ERROR

    fun isTimeoutError() = error.errorCode == ERROR_CODE_TIMEOUT

    fun isSoldOutError() = error.errorCode == ERROR_CODE_SOLD_OUT
}
