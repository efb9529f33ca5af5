/*
 * One flight leg on a summary card: ports are required, but either date-time may be null.
 */
package app.contact.model

import java.time.LocalDateTime

data class SummaryDetailFlightCardItem(
    val flightNo: String,
    val flightDuration: String,
    val departurePortInfo: AddressModel,
    val arrivalPortInfo: AddressModel,
    val departureDateTime: LocalDateTime?,
    val arrivalDateTime: LocalDateTime?,
)
