/*
 * Helpers for starting a booking and for the departure and return titles. Titles come from remote
 * config and are empty when the route is null. Other functions clear the cached return date, push
 * route codes to analytics, and save a recent search. subscribeBookingStart waits for the selected
 * currency and then clears the stored flights, bundles, journey and related analytics values.
 */
package app.flights.departure

import analytics3.Analytics
import api.dto.AvailabilityResponse
import api.dto.Route
import app.destination.DestinationRepository
import app.model3.FareAmount
import currency2.CurrencyHelper
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import ticketinfo.presenter.TicketInfoStore

 class ReturnFlightHelper {

    fun resetSelectedDate() {
        // Only cachedReturnDate is cleared. The current return and departure dates are left as
        // they are.
        with(TicketInfoStore.instance.load().createTicketInfo()) {
            cachedReturnDate = null
        }
    }

    fun getDepartureTitle(departureRoute: Route?): String {
        // A non-null route gets the same config title whatever it contains.
        return if (departureRoute != null) {
            RemoteConfigProvider.instance.getConfigValue(OnboardingKey.BOOKING_DEPARTURE_FLIGHTS_TITLE_KEY)
        } else {
            ""
        }
    }

    fun getReturnTitle(arrivalRoute: Route?): String {
        return if (arrivalRoute != null) {
            RemoteConfigProvider.instance.getConfigValue(OnboardingKey.BOOKING_RETURN_FLIGHTS_TITLE_KEY)
        } else {
            ""
        }
    }

    fun subscribeBookingStart() {
        // startBookingFlow runs in the currency callback, so the reset happens only after the
        // currency has loaded.
        CurrencyHelper.instance.loadSelectedCurrency {
            startBookingFlow(it)
        }
    }

    internal fun updateRouteInfo(response: AvailabilityResponse?) {
        // Both codes come from the first departure route's arrival. A null response or empty list
        // sends null to analytics.
        val departureCountryCode = response?.departureRouteList?.firstOrNull()?.arrival?.countryCode
        Analytics.setDepartureCode(departureCountryCode)

        val returnFlightCode = response?.departureRouteList?.firstOrNull()?.arrival?.portCode
        Analytics.setReturnCode(returnFlightCode)
    }

    fun saveRecentSearch(departureCode: String?, returnPortCode: String?) {
        // Nothing is saved unless both codes are present. The entry is stamped with the current
        // epoch milliseconds.
        if (departureCode != null && returnPortCode != null) {
            DestinationRepository.instance.saveLastSearch(departureCode, returnPortCode, System.currentTimeMillis())
        }
    }

    companion object {
        private fun startBookingFlow(it: String?) {
            // A null currency leaves all booking state untouched.
            if (it == null) {
                return
            }

            with(TicketInfoStore.instance.load()) {
                // The price breakdown is recreated in the loaded currency before the flights,
                // bundles and journey are cleared.
                priceBreakdown = FareAmount(it)

                departureFlight = null
                selectDepartureBundle(null)

                returnFlight = null
                selectReturnBundle(null)

                journey = null

                Analytics.setDepartureCity(null)
                Analytics.setReturnCity(null)
                Analytics.setDepartureDate(null)
                Analytics.setReturnDate(null)
                Analytics.setDestinationCity(null)
                Analytics.setSelectedFlight(null)
                Analytics.setFlightDate(null)
                Analytics.setFlightTime(null)
            }
        }
    }
}
