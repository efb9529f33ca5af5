/*
 * Holds the state of an availability day with no flights and derives its display messages on each
 * read. serviceFail decides between the no-flight and next-flight messages on one side and the
 * failure message on the other. The timeout message depends only on serviceTimeout, so it can
 * appear alongside either.
 */
package availability3

import app.date.DateFormatType
import app.localization.LocalizedStrings
import app.util4.DateFormatter
import com.renbefen.pegasus.R
import java.time.LocalDate
import java.time.LocalDateTime

data class AvailabilityNoFlightUIModel(
    val currentDate: LocalDate? = null,
    val nextFlightDateTime: LocalDateTime? = null,
    val serviceFail: Boolean = false,
    val serviceTimeout: Boolean = false,
    val filterActivated: Boolean = false
) {
    /**
     * Null when the service failed or no next flight is known.
     */
    val nextFlightMessage: String?
        get() = if (!serviceFail && nextFlightDateTime != null) {
            LocalizedStrings.getString(
                R.string.flightDetails_nextFlight_message,
                DateFormatter.formatDateTime(nextFlightDateTime),
            )
        } else {
            null
        }

    val noFlightMessage: String?
        get() = if (!serviceFail) {
            // A null currentDate puts an empty day name into the message. The message itself stays
            // non-null.
            val currentDay =
                (currentDate?.let { DateFormatter.formatDate(it, DateFormatType.SIMPLE_DAY_NAME) }
                    ?: "")

            LocalizedStrings.getString(
                R.string.flightDetails_noFlight_message,
                currentDay,
            )
        } else {
            null
        }

    val serviceFailMessage: String?
        get() = if (serviceFail) {
            val currentDay = currentDate?.let {
                DateFormatter.formatDate(
                    it,
                    DateFormatType.SIMPLE_DAY_NAME,
                )
            } ?: ""
            LocalizedStrings.getString(
                R.string.flightDetails_serviceFail_message,
                currentDay,
            )
        } else {
            null
        }

    /**
     * Independent of serviceFail: with both flags true, this and serviceFailMessage are both
     * non-null and noFlightMessage is null.
     */
    val serviceTimeoutMessage: String?
        get() = if (serviceTimeout) {
            val currentDay = currentDate?.let {
                DateFormatter.formatDate(
                    it,
                    DateFormatType.SIMPLE_DAY_NAME,
                )
            } ?: ""

            LocalizedStrings.getString(
                R.string.general_timeout_unavailable_errorMessage,
                currentDay,
            )
        } else {
            null
        }
}
