/*
 * Sends one analytics event for a click on best deals. The event carries the page source, the
 * optional departure and arrival ports, the price, and the currency selected in CurrencyHelper.
 */
package app.analytics7

import com.valranix.appconnect.sdk.core.event.Attributes
import app.connect.AnalyticsAttribute
import app.connect.AnalyticsEvent
import app.connect.AppConnectManager
import currency2.CurrencyHelper

class DealsAnalytics {

    fun trackBestDealsClick(pageSource: String, departurePort: String? = null, arrivalPort: String? = null, price: String? = null) {

        AppConnectManager.trackEvent(AnalyticsEvent.BEST_DEALS_CLICK_EVENT.getCode(), Attributes().apply {
            put(AnalyticsAttribute.PageSource.getCode(), pageSource)
            put(AnalyticsAttribute.DeparturePortCity.getCode(), departurePort)
            put(AnalyticsAttribute.ArrivalPortCity.getCode(), arrivalPort)
            // The currency is not a parameter: it is read from CurrencyHelper when the event is
            // built, so it is whatever the user has selected at the moment of the click.
            put(AnalyticsAttribute.Currency.getCode(), CurrencyHelper.instance.selectedCurrency)
            put(AnalyticsAttribute.Price.getCode(), price)
        })
    }
}
