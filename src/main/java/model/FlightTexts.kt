package model

import app.date.DateFormatType
import app.model3.PgsFlight
import app.util4.DateFormatter

/**
 * The flight's departure day as the app writes dates; empty when the departure time is unknown.
 */
fun PgsFlight.dateText(): String =
    departureDateTime?.let { DateFormatter.format(it, DateFormatType.SIMPLE) }.orEmpty()

/**
 * "Origin - destination" by city name, the destination being the last connected leg's arrival.
 */
fun PgsFlight.routeText(): String =
    "${departureLocation?.cityName.orEmpty()} - ${getLastConnectedFlight().arrivalLocation?.cityName.orEmpty()}"
