/*
 * Turns the fields of one flight search into a flat, string-keyed map of analytics parameters. The
 * language and login-state defaults are read from LocalizationHelper and SessionManager2 when the
 * object is constructed, not when the map is built. toParameterMap always writes the same fixed
 * set of keys. It then adds each return-date key only when that field is non-null, and adds the
 * two return country codes only for round trips.
 */
package app.analytics6

import app.localization.LocalizationHelper
import app.session.SessionManager2

/**
 * Counts and date parts are held as strings, so they reach the map unchanged, with no number
 * parsing or formatting.
 */
data class FlightSearchEventData(
    val destinationFrom: String,
    val destinationTo: String,
    val flexible: Boolean,
    val roundTrip: Boolean,
    val oneWay: Boolean,
    val currency: String,
    val adultCount: String,
    val childCount: String,
    val infantCount: String,
    val soldierCount: String,
    val dateOption: String = "1",
    val language: String = LocalizationHelper.instance.getCurrentLanguageTag(),
    val departureDate: String,
    val departureDateYear: String,
    val departureDateMonth: String,
    val departureDateDay: String,
    val departurePortName: String,
    val departureCity: String,
    val departureCountryCode: String,
    val arrivalPortName: String,
    val arrivalCity: String,
    val arrivalCountryCode: String,
    val returnDate: String? = null,
    val returnDateYear: String? = null,
    val returnDateMonth: String? = null,
    val returnDateDay: String? = null,
    val isLoggedIn: String = SessionManager2.instance.hasMemberProfile().toString()
) {
    /**
     * Each call builds a fresh mutable map, so changes made by a caller never affect this object.
     * The Boolean flags are written with toString, giving "true" or "false".
     */
    fun toParameterMap(): Map<String, String> {
        val parameterMap = mutableMapOf(
            AnalyticsKey.DEPARTURE_PORT.key to destinationFrom,
            AnalyticsKey.ARRIVAL_PORT.key to destinationTo,
            AnalyticsKey.FLEXIBLE.key to flexible.toString(),
            AnalyticsKey.ROUND_TRIP.key to roundTrip.toString(),
            AnalyticsKey.ONE_WAY.key to oneWay.toString(),
            AnalyticsKey.CURRENCY.key to currency,
            AnalyticsKey.ADULT_COUNT.key to adultCount,
            AnalyticsKey.CHILD_COUNT.key to childCount,
            AnalyticsKey.INFANT_COUNT.key to infantCount,
            AnalyticsKey.SOLDIER_COUNT.key to soldierCount,
            AnalyticsKey.DATE_OPTION.key to dateOption,
            AnalyticsKey.LANGUAGE.key to language,
            AnalyticsKey.DEPARTURE_DATE.key to departureDate,
            AnalyticsKey.DEPARTURE_DATE_YEAR.key to departureDateYear,
            AnalyticsKey.DEPARTURE_DATE_MONTH.key to departureDateMonth,
            AnalyticsKey.DEPARTURE_DATE_DAY.key to departureDateDay,
            AnalyticsKey.IS_LOGGED_IN.key to isLoggedIn,
            AnalyticsKey.DEPARTURE_PORT_NAME.key to departurePortName,
            AnalyticsKey.DEPARTURE_CITY.key to departureCity,
            AnalyticsKey.DEPARTURE_COUNTRY_CODE.key to departureCountryCode,
            AnalyticsKey.ARRIVAL_PORT_NAME.key to arrivalPortName,
            AnalyticsKey.ARRIVAL_CITY.key to arrivalCity,
            AnalyticsKey.ARRIVAL_COUNTRY_CODE.key to arrivalCountryCode
        )

        // Each return field is checked on its own. For example, if returnDate is set but
        // returnDateDay is null, the map gets RETURN_DATE but no RETURN_DATE_DAY key.
        if (returnDate != null) {
            parameterMap[AnalyticsKey.RETURN_DATE.key] = returnDate
        }

        if (returnDateYear != null) {
            parameterMap[AnalyticsKey.RETURN_DATE_YEAR.key] = returnDateYear
        }

        if (returnDateMonth != null) {
            parameterMap[AnalyticsKey.RETURN_DATE_MONTH.key] = returnDateMonth
        }

        if (returnDateDay != null) {
            parameterMap[AnalyticsKey.RETURN_DATE_DAY.key] = returnDateDay
        }

        // For round trips the return leg swaps the departure and arrival countries
        if (roundTrip) {
            // This depends only on roundTrip, not on whether return dates are present. A round
            // trip with all return dates null still gets both return country keys.
            parameterMap[AnalyticsKey.RETURN_ARRIVAL_COUNTRY_CODE.key] = departureCountryCode
            parameterMap[AnalyticsKey.RETURN_DEPARTURE_COUNTRY_CODE.key] = arrivalCountryCode
        }

        return parameterMap
    }
}
