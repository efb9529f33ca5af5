package app.error2

import app.network3.ServiceError2

/**
 * The message an error dialog shows for a service error: its styled message (the transport
 * failure's text, or the service's message with its error code).
 */
object ErrorMessageFormatter {
    fun formatMessage(error: ServiceError2): CharSequence = error.getStyledMessage()

    fun buildErrorMessage(error: ServiceError2): CharSequence = formatMessage(error)

    fun styledMessage(error: ServiceError2): CharSequence = formatMessage(error)
}
