/*
 * Holds one recent flight search as the list shows it, with a selection flag for the UI. It can be
 * built from a stored LastSearchedFlightModel or from a FlightSearch, and in both paths port names
 * and city names keep their empty defaults. Passenger counts are kept as four separate fields and
 * grouped into a PassengerCount on demand.
 */
package app.lastsearched

import app.booking.model.FlightSearch
import app.model3.PassengerCount
import java.util.Date

/**
 * selected is a constructor var, so it takes part in equals, hashCode and copy like every other
 * field.
 */
data class LastSearchedFlightUIModel(
    val departureDate: Date,
    val roundTrip: Boolean,
    val returnDate: Date? = null,
    val departurePort: LastSearchedPortInfo,
    val returnPort: LastSearchedPortInfo,
    val adultCount: Int = 1,
    val childCount: Int = 0,
    val infantCount: Int = 0,
    val soldierCount: Int = 0,
    var selected: Boolean = false,
) {

    /**
     * Maps a stored search field by field and turns a null country code into an empty string;
     * selected starts false.
     */
    constructor(model: LastSearchedFlightModel) : this(
        departureDate = model.departureDate,
        roundTrip = model.roundTrip,
        returnDate = model.returnDate,
        departurePort = LastSearchedPortInfo(
            portCode = model.departurePortCode,
            countryCode = model.departureCountryCode ?: ""
        ),
        returnPort = LastSearchedPortInfo(
            portCode = model.returnPortCode,
            countryCode = model.returnCountryCode ?: ""
        ),
        adultCount = model.adultCount,
        childCount = model.childCount,
        infantCount = model.infantCount,
        soldierCount = model.soldierCount
    )

    companion object {
        // Returns null when the departure date, departure port or return port is missing; a
        // missing return date is kept as null.
        internal fun fromSearchInfo(searchInfo: FlightSearch): LastSearchedFlightUIModel? {
            val departureDate = searchInfo.departureDate ?: return null
            val departurePort = searchInfo.departurePort ?: return null
            val returnPort = searchInfo.returnPort ?: return null

            val returnDate = searchInfo.returnDate
            val isRoundTrip = searchInfo.roundTrip
            val passengerCount = searchInfo.passengerCount


            return LastSearchedFlightUIModel(
                departureDate = departureDate,
                roundTrip = isRoundTrip,
                returnDate = returnDate,
                departurePort = LastSearchedPortInfo(
                    portCode = departurePort.portCode,
                    countryCode = departurePort.countryCode
                ),
                returnPort = LastSearchedPortInfo(
                    portCode = returnPort.portCode,
                    countryCode = returnPort.countryCode
                ),
                adultCount = passengerCount.adultCount,
                childCount = passengerCount.childCount,
                infantCount = passengerCount.infantCount,
                soldierCount = passengerCount.soldierCount
            )
        }
    }

    /**
     * Builds a new PassengerCount on every read.
     */
    val passengerCounts: PassengerCount
        get() = PassengerCount(
            adultCount = adultCount,
            childCount = childCount,
            infantCount = infantCount,
            soldierCount = soldierCount
        )

    /**
     * Ignores selection, port names and country codes and compares passengers by total only, so 2
     * adults and 1 adult plus 1 child count as the same search.
     */
    fun isSameSearch(comparison: LastSearchedFlightUIModel): Boolean {
        return departureDate == comparison.departureDate &&
                roundTrip == comparison.roundTrip &&
                returnDate == comparison.returnDate &&
                departurePort.portCode == comparison.departurePort.portCode &&
                returnPort.portCode == comparison.returnPort.portCode &&
                passengerCounts.getTotalCount() == comparison.passengerCounts.getTotalCount()
    }


}

/** The same model under the name the search screens use. */
typealias LastSearchedFlightUiModel = LastSearchedFlightUIModel
