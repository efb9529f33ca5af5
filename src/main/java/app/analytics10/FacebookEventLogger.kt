/*
 * Builds parameter bundles for Facebook app events from the reservation, stored ticket info and
 * fare options, and sends each one through an AppEventsLogger. Each log method fills an
 * AnalyticsBundle, so every event carries the flight content type and economy class keys, and any
 * null value is left out. Checkout and purchase share generateReservationInfoParameters, while
 * search and content view build their bundles directly. When AppSettings reports Japanese, price
 * and currency parameters are omitted and the purchase amount is zero.
 */
package app.analytics10

import android.os.Bundle
import app.context.AppContextProvider
import app.date.DateFormatType
import app.reservation.SsrFlowManager
import app.settings.AppSettings
import app.util4.DateFormatter
import currency2.CurrencyHelper
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import ticketinfo.presenter.TicketInfoStore

internal object FacebookEventLogger {

    /**
     * The getter creates a new logger on every access, bound to the application context rather
     * than to any activity.
     */
    private val appEventsLogger: AppEventsLogger
        get() = AppEventsLogger.newLogger(AppContextProvider.context.applicationContext)

    /**
     * Japanese settings force JPY; otherwise the selected currency is normalized first.
     * Currency.getInstance throws IllegalArgumentException if the resulting code is not a valid
     * currency code.
     */
    val currency: Currency
        get() {
            val currencyCode =
                if (AppSettings.isJapanese()) "JPY" else CurrencyHelper.normalizeCurrencyCode(
                    CurrencyHelper.selectedCurrency
                )
            return Currency.getInstance(currencyCode)
        }

    /**
     * Reads SsrFlowManager.reservationInfo and copies flight dates and airports, leaving out keys
     * for absent flights or fields. additionalActions runs last, so it can add keys or overwrite
     * any set here before the underlying Bundle is returned.
     */
    fun generateReservationInfoParameters(additionalActions: ((AnalyticsBundle) -> Unit)? = null): Bundle {
        val analyticsBundle = AnalyticsBundle()

        val reservationInfo = SsrFlowManager.reservationInfo
        reservationInfo.departureFlight.let { departureFlight ->
            analyticsBundle.putString(
                "fb_departing_departure_date",
                departureFlight?.departureDateTime?.let {
                    DateFormatter.formatDateTime(
                        it
                    )
                }
            )
            analyticsBundle.putAirportCode(
                "fb_origin_airport",
                departureFlight?.departureLocation?.portCode
            )
            analyticsBundle.putAirportCode(
                "fb_destination_airport",
                departureFlight?.arrivalLocation?.portCode
            )
            analyticsBundle.putString(
                "fb_departing_arrival_date",
                departureFlight?.arrivalDateTime?.let {
                    DateFormatter.formatDateTime(
                        it
                    )
                }
            )
        }
        // Only dates are taken from the return flight; both airports come from the departure
        // flight.
        reservationInfo.returnFlight.let { returnFlight ->
            analyticsBundle.putString(
                "fb_returning_departure_date",
                returnFlight?.departureDateTime?.let {
                    DateFormatter.formatDateTime(
                        it
                    )
                }
            )
            analyticsBundle.putString(
                "fb_returning_arrival_date",
                returnFlight?.arrivalDateTime?.let {
                    DateFormatter.formatDateTime(
                        it
                    )
                }
            )
        }

        // Counts are always put, even when zero, because a filtered list size is never null; two
        // adults and one infant give 2, 0 and 1.
        analyticsBundle.putInt("fb_num_adults", reservationInfo.passengers.filter { it.isAdult() }.size)
        analyticsBundle.putInt("fb_num_children", reservationInfo.passengers.filter { it.isChild() }.size)
        analyticsBundle.putInt("fb_num_infants", reservationInfo.passengers.filter { it.isInfant() }.size)

        additionalActions?.invoke(analyticsBundle)
        return analyticsBundle.bundle
    }

    /**
     * The price comes from TicketInfoStore's selected price, not from the reservation, and is
     * converted to Float.
     */
    fun logCheckout() {
        appEventsLogger.logEvent("fb_mobile_initiated_checkout", generateReservationInfoParameters { bundle ->
            with(bundle) {
                if (!AppSettings.isJapanese()) {
                    putFloat("fb_price", TicketInfoStore.load().selectedPrice?.amount?.toFloat())
                    putString("fb_currency", currency.currencyCode)
                }
            }
        })
    }

    /**
     * The amount falls back to zero when priceInfo or its amount is null; the currency is still
     * sent, so Japanese settings send zero JPY.
     */
    fun logPurchase() {
        appEventsLogger.logPurchase(
            if (AppSettings.isJapanese()) BigDecimal.ZERO else SsrFlowManager.reservationInfo.priceInfo?.amount ?: BigDecimal.ZERO,
            currency,
            generateReservationInfoParameters()
        )
    }

    /**
     * Built from the fare options in TicketInfoStore rather than the reservation; dates use
     * formatDate with MW_TYPE instead of formatDateTime, and the destination airport is the return
     * port.
     */
    fun logSearch() {
        appEventsLogger.logEvent("fb_mobile_search", AnalyticsBundle().apply {
            val options = TicketInfoStore.load().fareOptions
            putString(
                "fb_departing_departure_date",
                options.departureDate?.let {
                    DateFormatter.formatDate(
                        it,
                        DateFormatType.MW_TYPE
                    )
                })
            putString(
                "fb_returning_departure_date",
                options.returnDate?.let {
                    DateFormatter.formatDate(
                        it,
                        DateFormatType.MW_TYPE
                    )
                })

            putAirportCode("fb_origin_airport", options.departurePort?.portCode)
            putAirportCode("fb_destination_airport", options.returnPort?.portCode)

            putInt("fb_num_adults", options.passengerCount.adultCount)
            putInt("fb_num_children", options.passengerCount.childCount)
            putInt("fb_num_infants", options.passengerCount.infantCount)

            // Same price and currency rule as logCheckout.
            if (!AppSettings.isJapanese()) {
                putFloat("fb_price", TicketInfoStore.load().selectedPrice?.amount?.toFloat())
                putString("fb_currency", currency.currencyCode)
            }
        }.bundle)
    }

    /**
     * Dates come from the selected outbound and inbound flights, while airports and passenger
     * counts come from the fare options; no price or currency is sent.
     */
    fun logContentView() {
        appEventsLogger.logEvent("fb_mobile_content_view", AnalyticsBundle().apply {
            val selectedFlight = TicketInfoStore.load()
            val outboundFlight = selectedFlight.departureFlight
            val inboundFlight = selectedFlight.returnFlight
            val fareOptions = selectedFlight.fareOptions

            putString("fb_departing_departure_date", outboundFlight?.departureDateTime?.let {
                DateFormatter.formatDateTime(
                    it
                )
            })
            putString("fb_returning_departure_date", inboundFlight?.departureDateTime?.let {
                DateFormatter.formatDateTime(
                    it
                )
            })

            putAirportCode("fb_origin_airport", fareOptions.departurePort?.portCode)
            putAirportCode("fb_destination_airport", fareOptions.returnPort?.portCode)

            putString("fb_departing_arrival_date", outboundFlight?.arrivalDateTime?.let {
                DateFormatter.formatDateTime(
                    it
                )
            })
            putString("fb_returning_arrival_date", inboundFlight?.arrivalDateTime?.let {
                DateFormatter.formatDateTime(
                    it
                )
            })

            putInt("fb_num_adults", fareOptions.passengerCount.adultCount)
            putInt("fb_num_children", fareOptions.passengerCount.childCount)
            putInt("fb_num_infants", fareOptions.passengerCount.infantCount)
        }.bundle)
    }
}
