package analytics

import app.model3.Fare
import app.model3.FareAmount
import app.model3.PgsBundle
import app.model3.PgsFlight

/**
 * The selected legs' flight, bundle, price and fare, as the booking flow reports them to
 * analytics. The booking screen clears a leg's values when that leg's selection is dropped.
 */
object AnalyticsComponent {

    private var departureFlightInfo: PgsFlight? = null
    private var departureBundleInfo: PgsBundle? = null
    private var departurePriceInfo: FareAmount? = null
    private var departureFareInfo: Fare? = null
    private var returnFlightInfo: PgsFlight? = null
    private var returnBundleInfo: PgsBundle? = null
    private var returnPriceInfo: FareAmount? = null
    private var returnFareInfo: Fare? = null

    fun setDepartureFlightInfo(flight: PgsFlight?) {
        departureFlightInfo = flight
    }

    fun setDepartureBundleInfo(bundle: PgsBundle?) {
        departureBundleInfo = bundle
    }

    fun setDeparturePriceInfo(price: FareAmount?) {
        departurePriceInfo = price
    }

    fun setDepartureFareInfo(fare: Fare?) {
        departureFareInfo = fare
    }

    fun setReturnFlightInfo(flight: PgsFlight?) {
        returnFlightInfo = flight
    }

    fun setReturnBundleInfo(bundle: PgsBundle?) {
        returnBundleInfo = bundle
    }

    fun setReturnPriceInfo(price: FareAmount?) {
        returnPriceInfo = price
    }

    fun setReturnFareInfo(fare: Fare?) {
        returnFareInfo = fare
    }
}
