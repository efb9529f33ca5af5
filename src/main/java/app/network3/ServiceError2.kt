package app.network3

import api.dto.ErrorResponse2
import app.error2.ErrorDetails
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.model3.TranslatableString
import callback.ThrowableInfo
import com.google.gson.GsonBuilder
import com.renbefen.pegasus.R
import java.net.SocketTimeoutException
import retrofit2.Response

/**
 * A data class representing a service error with detailed information.
 *
 * This class encapsulates error details such as response information,
 * retrofit errors, dialog state, and parsed error body data.
 *
 * @property response The HTTP response associated with the error.
 * @property retrofitError Additional retrofit error information
 * @property responseTag An optional tag for identifying the response
 */
data class ServiceError2(
    val response: Response<*>? = null,
    override val responseTag: Any? = null,
    val retrofitError: ThrowableInfo? = null,
    val showDialog: Boolean = true
) : ErrorDetails {

    // Parsed error body data from the HTTP response
    private val errorBody: ErrorResponse2? = response?.let {
        // The body is read once, at construction, because reading it consumes the stream. Any
        // parse failure or empty body leaves errorBody null.
        try {
            val gsonBuilder = GsonBuilder().create()
            // Parse the raw error body from the response
            gsonBuilder.fromJson(it.errorBody()?.string() ?: "", ErrorResponse2::class.java)
        } catch (e: Exception) {
            // Return null if parsing fails
            null
        }
    }

    // Gets the translatable message resource from the parsed error data
    val messageResource get() = TranslatableString(errorBody?.message)

    // Gets the translatable title resource from the parsed error data
    val titleResource get() = TranslatableString(errorBody?.title)

    // appVersion of the parsed error data
    val serverMessage: String? get() = errorBody?.appVersion

    // updateUrl of the parsed error data
    val serverKey: String? get() = errorBody?.updateUrl


    // Message from the message resource, or a generic one
    override val message: String
        get() {
            // Get the base message from the message resource
            var base = messageResource.label

            // Use the generic message if the text is not valid
            if (!LocalizationHelper.instance.isValidText(base)) {
                base = LocalizedStrings.getString(R.string.error_generic_message)
            }
            return base
        }

    // Path of the failed request after the host, in parentheses
    override val detail: String
        get() {
            // For a URL ending in host/api/v1/flights, substring(1) drops the leading slash. The
            // first slash after that starts the result, giving " (/v1/flights)", so the first
            // segment is dropped.
            val path = response?.raw()?.request?.url?.toString()
            val host = response?.raw()?.request?.url?.host
            var subPath = ""
            if(! path.isNullOrEmpty() && !host.isNullOrEmpty()) {
                val pathWithoutHost = path.substringAfter(host).substring(1)
                for (i in pathWithoutHost.indices){
                    if (pathWithoutHost[i] == '/') {
                        subPath = pathWithoutHost.substring(i)
                        break
                    }
                }
                // If no slash follows the first segment, subPath stays empty and this returns "
                // ()".
                return " ($subPath)"
            }
            // Without a response URL, as with transport failures, the detail is empty.
            return ""
        }

    // Determines the title of the error message resource
    override val title: String
        get() {
            // Get the title from the title resource
            var title = titleResource.label

            // Use a generic title if the resource is invalid
            if (!LocalizationHelper.instance.isValidText(title)) {
                title = LocalizedStrings.getString(R.string.general_error_title)
            }
            return title
        }

    // Provides the error code from the parsed error data
    override val errorCode: String? get() = errorBody?.code

    // Generates a styled error message
    override fun getStyledMessage(
        messageStyleRes: Int,
        errorCodeStyleRes: Int
    ): CharSequence {
        // First, try to get the message built from the retrofit error
        val errorMessage = buildErrorMessage()

        // If that message exists, return it directly
        if (!errorMessage.isNullOrEmpty()) {
            // A message built from retrofitError takes precedence over the parsed body and ignores
            // both style resources.
            return errorMessage
        }

        // Otherwise fall back to the default formatting
        return super.getStyledMessage(messageStyleRes, errorCodeStyleRes)
    }

    // Builds the error message from the throwable or the HTTP status
    fun buildErrorMessage(): String? {
        // The shown constructors set retrofitError only for transport failures, so HTTP errors
        // fall back to the default styling.
        if (retrofitError == null) return null

        // A socket timeout gives the timeout text whatever type the error was classified as.
        if (retrofitError.throwable is SocketTimeoutException) {
            return LocalizedStrings.getString(R.string.general_timeout_errorMessage)
        }

        // The bracketed code after the localized text tells the failure kinds apart when they
        // share the same message.
        return when (retrofitError.type) {
            ThrowableInfo.ErrorType.CONNECTION -> {
                LocalizedStrings.getString(R.string.general_noInternetConnection_errorMessage) +
                        " (CL_ERR_networkError)"
            }
            ThrowableInfo.ErrorType.TIME_OUT -> {
                LocalizedStrings.getString(R.string.general_timeout_errorMessage)
            }
            ThrowableInfo.ErrorType.NETWORK_ERROR -> {
                LocalizedStrings.getString(R.string.general_technicalError_errorMessage) +
                        " (CL_ERR_networkError)"
            }
            ThrowableInfo.ErrorType.SSL_HANDSHAKE -> {
                LocalizedStrings.getString(R.string.general_technicalError_errorMessage) +
                        " (CL_ERR_SSLHandshake)"
            }
            ThrowableInfo.ErrorType.AUTH_FAILURE -> {
                LocalizedStrings.getString(R.string.error_generic_message) +
                        " (CL_ERR_authFailure_${retrofitError.code})"
            }
            ThrowableInfo.ErrorType.CLIENT_ERROR -> {
                LocalizedStrings.getString(R.string.error_generic_message) +
                        " (CL_ERR_clientError_${retrofitError.code})"
            }
            ThrowableInfo.ErrorType.SERVER_ERROR -> {
                LocalizedStrings.getString(R.string.error_generic_message) +
                        " (CL_ERR_serverError_${retrofitError.code})"
            }
            else -> {
                if (retrofitError.code == -1) {
                    // response / body may be null
                    LocalizedStrings.getString(R.string.error_generic_message) +
                            " (CL_ERR_nullResponse)"
                } else {
                    LocalizedStrings.getString(R.string.error_generic_message) +
                            " (${retrofitError.code})"
                }
            }
        }
    }
    
    /**
     * Codes are compared as exact, case-sensitive strings, so a null errorCode matches none of
     * these checks.
     */
    fun isSessionError() = when (this.errorCode) {
        "mw00145",
        "mw00146",
        "mw00150" -> true

        else -> false
    }

    fun isRefreshError() = this.errorCode == "mw00016"

    /**
     * BusCallback checks this before the refresh and locked-account checks.
     */
    fun isBlockedError() = when (this.errorCode) {
        "mw00017",
        "mw00018",
        "mw00019" -> true

        else -> false
    }

    fun isAccountLocked() = when (this.errorCode) {
        "mw00027",
        "mw00028",
        "mw00029",
        "mw00036"
             -> true

        else -> false
    }

    fun isServiceUnavailable() = this.errorCode == "ERR_S102" || this.errorCode == "mw00177"

    fun isPaymentError() = when (this.errorCode) {
        "01065",
        "01080",
        "20187",
        "20467",
        "20500" -> true

        else -> false
    }

    fun toLog() : String {
        // A missing code prints as "null".
        return "$errorCode - $message"
    }
    
    companion object {
        /**
         * Error codes matched by [isRetryableCode]
         */
        private val RETRYABLE_ERROR_CODES = arrayListOf(
            "ERR_S03", "ERR_S02", "ERR_S26", "ERR_S27", "ERR_S28",
            "ERR_S29", "ERR_S30", "ERR_S31", "ERR_S32", "mw00033", "mw00119",
        )

        /**
         * Checks if a given error code is one of [RETRYABLE_ERROR_CODES]
         *
         * @param errorCode The error code to check
         * @return true if the error code is in the list
         */
        fun isRetryableCode(errorCode: String) =
            RETRYABLE_ERROR_CODES.any { errorCode == it }
    }
}

/** The same error under the name the screens' error handlers use. */
typealias ServiceError = ServiceError2
