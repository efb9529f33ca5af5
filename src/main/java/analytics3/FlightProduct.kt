/*
 * Describes a flight ticket as an analytics item, keeping the route, connection, market and fare
 * details of the chosen flight beside its product data. The secondary constructor builds
 * everything from a PgsFlight and prices it through calculateBundleFare unless a price is passed.
 * That pricing reads the passenger count from TicketInfoStore, so the store must hold ticket info
 * before the default price is evaluated.
 */
package analytics3

import analytics2.AnalyticsTracker
import animation.getMarketCode
import app.flow2.FareBreakdownHelper
import app.model3.FlightFare
import app.model3.PassengerCount
import app.model3.PgsBundle
import app.model3.PgsFlight
import app.model3.PortLocation
import app.model3.add2
import app.model3.flattenJourneys
import app.model3.getFareForBundle
import app.util4.DateFormatter
import app.util4.normalizeForSearch
import app.util4.replaceSpacesWithToken
import ticketinfo.presenter.TicketInfoStore

class FlightProduct(
    override val productData: AnalyticsProductData,
    val transfer: Boolean,
    val transferPort: String?,
    private val flightNumber: String?,
    private val departure: Boolean,
    val departurePortLocation: PortLocation?,
    private val arrivalPortLocation: PortLocation?,
    val connectedFlight: PgsFlight?,
    val isInternational: String?,
    val flexAdded: Boolean?,
    val fare: FlightFare?,
    var reservationClass: String? = null,
) : AnalyticsItem {

    /**
     * Name and id join the first leg's departure port and the last connected leg's arrival port,
     * so a two-leg flight is reported by its end points. Dates follow the same legs. The default
     * price uses the first bundle in the fare's bundle list.
     */
    constructor(
        flight: PgsFlight,
        bundleName: String? = null,
        passengerCount: PassengerCount,
        departureFlight: Boolean,
        position: Int = 1,
        price: Double? = calculateBundleFare(
            flight,
            flight.fare?.bundleList?.firstOrNull(),
        ),
    ) : this(
        productData = AnalyticsProductData(
            "${flight.departureLocation?.portName.orEmpty().normalizeForSearch()} ${flight.getLastConnectedFlight().arrivalLocation?.portName.orEmpty().normalizeForSearch()}".replaceSpacesWithToken(),
            "${flight.departureLocation?.portCode.orEmpty()} ${flight.getLastConnectedFlight().arrivalLocation?.portCode.orEmpty()}".replaceSpacesWithToken(),
            price,
            category = "Ticket",
            brand = "Ticket",
            variant = AnalyticsTracker.instance.lastKeySegment(bundleName),
            indexBound = departureFlight,
            passengerCount = passengerCount,
            productPosition = position,
            departureDate = flight.departureDateTime?.let { DateFormatter.format(it) },
            arrivalDate = flight.getLastConnectedFlight().arrivalDateTime?.let { DateFormatter.format(it) },
        ),
        transfer = flight.hasConnectedFlight,
        transferPort = flight.connectedFlight?.departureLocation?.portCode,
        flightNumber = flight.fullFlightNumber,
        departurePortLocation = flight.departureLocation,
        departure = departureFlight,
        arrivalPortLocation = flight.arrivalLocation,
        fare = flight.fare,
        connectedFlight = flight.connectedFlight,
        isInternational = getMarketCode(flight),
        flexAdded = flight.flexAdded,
    )

    /**
     * Prefers the arrival of the connected flight, which covers only one level of connection.
     * Otherwise it returns the arrival stored by the constructor, taken from the flight's own leg.
     */
    fun getArrivalPortLocation(): PortLocation? {
        return connectedFlight?.arrivalLocation ?: return arrivalPortLocation
    }

    companion object {
        /** Adds the bundle's base fare to the flight's check-in and service fees. */
        fun calculateBundleFare(
            flight: PgsFlight,
            bundle: PgsBundle?,
        ): Double {
            val flightFares = flight.flattenJourneys()
            val breakdown = FareBreakdownHelper.createBundledFare(
                flight.flattenJourneys(),
                flight.getFareForBundle(
                    bundle,
                    TicketInfoStore.instance.load().createTicketInfo().passengerCount,
                ),
            )
            // The base fare comes from the bundled breakdown, while the check-in and service fees
            // come from the flattened journey fares. add2 combines the three, so a base fare of
            // 100 with fees of 10 and 5 yields 115.0.
            val baseFare = breakdown?.subDetailList?.firstOrNull { it.code == "BASE_FARE" }?.amount
            val fee = flightFares.firstOrNull { it.code == "CHECKIN_FEE" }?.amount
            val fee3 = flightFares.firstOrNull { it.code == "SERVICE_FEE" }?.amount
            val fee2 = add2(add2(baseFare, fee), fee3)
            return fee2.amount.toDouble()
        }
    }
}
