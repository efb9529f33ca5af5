/*
 * Flattens a FlightSearch into a FlightSearchEventData and hands it to
 * AnalyticsTracker.trackFlightSearch. Missing ports, departure date parts and currency become
 * empty strings, and passenger counts become decimal strings. Each date is sent once in the
 * MW_TYPE format and again split into year, month and day. Currency comes from TicketInfoStore,
 * not from the search.
 */
package app.flight.analytics3

import app.analytics6.AnalyticsTracker
import app.analytics6.FlightSearchEventData

import app.booking.model.FlightSearch

import ticketinfo.presenter.TicketInfoStore
import app.date.DateFormatType
import app.util4.DateFormatter

class SearchInfoMapper {
    internal fun sendSearchDetails(searchInfo: FlightSearch) {
        with(searchInfo) {
            val departureCode = departurePort?.portCode.orEmpty()
            val arrivalCode = returnPort?.portCode.orEmpty()
            val flexible = isFlexibleSearch
            val round = roundTrip
            // oneWay is the negation of roundTrip, so exactly one of the two flags is sent as
            // true.
            val oneWay = !roundTrip
            // This value can be null and is only turned into an empty string when the event data
            // is built below.
            val currency = TicketInfoStore.ticketInfo.currency

            val adultCount = passengerCount.adultCount.toString()
            val childCount = passengerCount.childCount.toString()
            val infantCount = passengerCount.infantCount.toString()
            val veteranCount = passengerCount.soldierCount.toString()

            val departureDateTimeStamp = departureDate
                ?.let { DateFormatter.formatDate(it, DateFormatType.MW_TYPE) }
                .orEmpty()

            // toLocalDate runs only when a departure date exists, so a missing date gives empty
            // year, month and day strings.
            val departureLocalDate = departureDate?.let { DateFormatter.toLocalDate(it) }
            val departureYear = departureLocalDate?.year?.toString().orEmpty()

            // Int.toString gives unpadded digits, so a month value of 3 is sent as "3", not "03".
            val departureMonth = departureLocalDate?.monthValue?.toString().orEmpty()

            val departureDay = departureLocalDate?.dayOfMonth?.toString().orEmpty()

            // The return date stays null when missing, unlike the other fields
            val returnDateTimeStamp = returnDate
                ?.let { DateFormatter.formatDate(it, DateFormatType.MW_TYPE) }

            val returnLocalDate = returnDate?.let { DateFormatter.toLocalDate(it) }

            // These parts still fall back to empty strings, while the full return timestamp above
            // stays null.
            val returnYear = returnLocalDate?.year?.toString().orEmpty()

            val returnMonth = returnLocalDate?.monthValue?.toString().orEmpty()

            val returnDay = returnLocalDate?.dayOfMonth?.toString().orEmpty()

            // The local names don't match their contents: this one holds the port name, the next
            // the city name and the third the country code. Each still goes to the event field of
            // the matching kind below, and the arrival trio follows the same pattern.
            val departureCityName = departurePort?.portName.orEmpty()
            val departureCountryName = departurePort?.cityName.orEmpty()
            val departurePortName = departurePort?.countryCode.orEmpty()
            val arrivalCityName = returnPort?.portName.orEmpty()
            val arrivalCountryName = returnPort?.cityName.orEmpty()
            val arrivalPlonName = returnPort?.countryCode.orEmpty()

            AnalyticsTracker.trackFlightSearch(
                FlightSearchEventData(
                    destinationFrom = departureCode,
                    destinationTo = arrivalCode,
                    flexible = flexible,
                    roundTrip = round,
                    oneWay = oneWay,
                    currency = currency.orEmpty(),
                    adultCount = adultCount,
                    childCount = childCount,
                    infantCount = infantCount,
                    soldierCount = veteranCount,
                    departureDate = departureDateTimeStamp,
                    departureDateYear = departureYear,
                    departureDateMonth = departureMonth,
                    departureDateDay = departureDay,
                    departurePortName = departureCityName,
                    departureCity = departureCountryName,
                    departureCountryCode = departurePortName,
                    arrivalPortName = arrivalCityName,
                    arrivalCity = arrivalCountryName,
                    arrivalCountryCode = arrivalPlonName,
                    returnDate = returnDateTimeStamp,
                    returnDateYear = returnYear,
                    returnDateMonth = returnMonth,
                    returnDateDay = returnDay,
                )
            )
        }
    }
}
