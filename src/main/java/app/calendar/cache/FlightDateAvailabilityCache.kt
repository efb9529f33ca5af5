/*
 * Caches the monthly cheapest-price entries and no-flight dates for the departure and return legs
 * of a flight search, along with the route and currency they were loaded for. onResponseLoaded
 * fills both kinds of data from a service response, setSearchParams only records placeholder
 * months, and getDateSelection and getMonths read the cache back. Writes are synchronized on the
 * instance, while the fields are volatile so reads can skip the lock. Any SELECTED currency event
 * clears everything through reset.
 */
package app.calendar.cache

import android.annotation.SuppressLint

import api.dto.GetVellaLixWithNoFlightDatesResponse

import app.model3.MonthlyCheapest

import app.util4.CollectionUtils
import app.util4.DateFormatter

import kp.VellaLixResponse

import currency2.CurrencyEvent
import currency2.CurrencyEventType
import currency2.CurrencyRepository2

import search.FlightSearchHelper

import java.util.Date

class FlightDateAvailabilityCache(private val currencyDataSource: CurrencyRepository2) : FlightSearchHelper {

    /**
     * Month entries per leg; null until the first write for that leg.
     */
    @Volatile
    private var departureDates: List<MonthlyCheapest>? = null

    @Volatile
    private var returnDates: List<MonthlyCheapest>? = null

    @Volatile
    private var departureAvailableDates: List<Date>? = null

    @Volatile
    private var returnAvailableDates: List<Date>? = null

    @Volatile
    override var route: String = ""
        private set

    @Volatile
    override var currency: String = ""
        private set

    init {
        observeSelection()
    }

    /**
     * Resets the cached dates when a currency is selected.
     */
    private fun handleSelection(event: CurrencyEvent) {
        if (event.state == CurrencyEventType.SELECTED) {
            resetSelection()
        }
    }

    /**
     * Only onResponseLoaded sets the date lists, so this stays false until responses have supplied
     * no-flight lists for both legs.
     */
    override val isValid: Boolean
        get() = departureAvailableDates != null && returnAvailableDates != null

    @Synchronized
    override fun setSearchParams(route: String, currency: String, isDeparture: Boolean, listOfMonths: List<String?>?) {
        this.route = route
        this.currency = currency
        // Requested months go first and distinctBy keeps the first entry per month, so they
        // replace cached ones: cached [Jan with prices, Feb] plus months [Feb, Mar] yields [Feb
        // empty, Mar empty, Jan].
        val monthly = listOfMonths.orEmpty().map { MonthlyCheapest(listOf(), it) }
        when (isDeparture) {
            true -> departureDates = monthly.plus(departureDates ?: listOf()).distinctBy { it.month }
            else -> returnDates = monthly.plus(returnDates ?: listOf()).distinctBy { it.month }
        }
    }

    override fun getDateSelection(isDeparture: Boolean): VellaLixResponse {
        return VellaLixResponse(if (isDeparture) departureDates else returnDates, if (isDeparture) departureAvailableDates else returnAvailableDates)
    }

    @Synchronized
    override fun onResponseLoaded(route: String, currency: String, response: GetVellaLixWithNoFlightDatesResponse, isDeparture: Boolean, listOfMonths: List<String?>?) {

        // Each requested month takes the first matching response entry, or an empty placeholder if
        // there is none; response months that were not requested are dropped.
        val monthly = listOfMonths.orEmpty().map { month ->
            response.monthlyCheapestList?.firstOrNull { month == it.month }?.let { MonthlyCheapest(it) } ?: MonthlyCheapest(
                    listOf(),
                    month
            )
        }
        this.route = route
        this.currency = currency
        when (isDeparture) {
            true -> {
                departureDates = monthly.plus(departureDates ?: listOf()).distinctBy { it.month }
                response.departureNoFlightDateList?.let { dates -> departureAvailableDates = dates.map { DateFormatter.toDate(it) } }
                response.returnNoFlightDateList?.let { dates -> returnAvailableDates = dates.map { DateFormatter.toDate(it) } }
            }
            else -> {
                returnDates = monthly.plus(returnDates ?: listOf()).distinctBy { it.month }
                // For a return-leg load, the response's departure list is stored as the return
                // dates and its return list as the departure dates.
                response.departureNoFlightDateList?.let { dates -> returnAvailableDates = dates.map { DateFormatter.toDate(it) } }
                response.returnNoFlightDateList?.let { dates -> departureAvailableDates = dates.map { DateFormatter.toDate(it) } }
            }
        }
    }

    @Synchronized
    override fun reset() {
        route = ""
        currency = ""
        departureDates = null
        departureAvailableDates = null
        returnDates = null
        returnAvailableDates = null
    }


    /**
     * Placeholders with no daily prices are skipped, a null month yields an empty string, and an
     * empty cache gives an empty list.
     */
    override fun getMonths(isDeparture: Boolean): List<String> =
            (if (isDeparture) departureDates else returnDates)?.filter { CollectionUtils.isNotEmpty(it.dailyCheapestList) }?.map { it.month.orEmpty() } ?: emptyList()

    /**
     * Resets the internal caches.
     */
    fun resetSelection() {
        reset()
    }

    @SuppressLint("CheckResult")
    private fun observeSelection() {
        // Subscribed once from init; the subscription handle is not kept.
        currencyDataSource.events.subscribe { event: CurrencyEvent ->
            handleSelection(event)
        }
    }
}
