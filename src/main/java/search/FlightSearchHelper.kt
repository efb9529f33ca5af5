package search

import api.dto.GetVellaLixWithNoFlightDatesResponse
import kp.VellaLixResponse

/**
 * Data source for an api response and the current flight search parameters.
 */
interface FlightSearchHelper {
    /**
     * route and currency are nullable; this flag is the one non-nullable status the helper
     * exposes.
     */
    val isValid: Boolean

    /**
     * Sets current search query parameters.
     *
     * @param route is currently searching route.
     * @param currency is the current currency.
     * @param isDeparture true for the departure.
     * @param listOfMonths current months of the search.
     */
    fun setSearchParams(route: String, currency: String, isDeparture: Boolean, listOfMonths: List<String?>?)

    /**
     * @param isDeparture true for the departure.
     * @return currently selected date.
     */
    fun getDateSelection(isDeparture: Boolean): VellaLixResponse

    /**
     * @return A route of current flight search.
     */
    val route : String?
    /**
     * @param isDeparture true for the departure.
     * @return currently loaded months.
     */
    fun getMonths(isDeparture: Boolean): List<String?>

    /**
     * @return currency of the current search.
     */
    val currency : String?

    /**
     * Callback for the api response when it has successfully loaded.
     *
     * @param route is the searching route against the availability.
     * @param currency is the current currency code.
     * @param response is the raw data from the api.
     * @param isDeparture true for the departure.
     * @param listOfMonths is the months which is requested from the api.
     */
    fun onResponseLoaded(route: String, currency: String, response: GetVellaLixWithNoFlightDatesResponse, isDeparture: Boolean, listOfMonths: List<String?>?)
    /**
     * The only mutator besides setSearchParams and onResponseLoaded; getMonths must still return a
     * non-null list afterwards, as its signature requires.
     */
    fun reset()
}
