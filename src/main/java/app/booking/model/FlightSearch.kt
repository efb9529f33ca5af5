package app.booking.model

import app.model3.Affiliate
import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import java.time.LocalDate
import java.util.Date

/**
 * Model representing flight search arguments.
 *
 * @property departurePort departure [PortContentUIModel] argument
 * @property returnPort return [PortContentUIModel] argument
 * @property departureDate [Date] argument
 * @property returnDate [Date] argument
 * @property roundTrip `true` if user selected round trip for search, `false` otherwise
 * @property passengerCount [PassengerCount] argument
 * @property affiliate [Affiliate] argument
 * @property cachedReturnDate Optional cached return date value.
 */
internal class FlightSearch(
    var departurePort: PortContentUIModel? = null,
    var returnPort: PortContentUIModel? = null,
    var departureDate: Date? = null,
    currentDepartureDate: LocalDate? = null,
    var returnDate: Date? = null,
    currentReturnDate: LocalDate? = null,
    var roundTrip: Boolean = true,
    var passengerCount: PassengerCount = PassengerCount(),
    var affiliate: Affiliate? = null,
    var cachedReturnDate: Date? = null,
    var isFlexibleSearch: Boolean = false,
    var directFlightStatus: Boolean = false
) {
    /**
     * Moving departure onto or past an existing return pushes the return to the next day. With
     * return on the 10th, setting departure to the 10th or 12th moves the return to the 11th or
     * 13th.
     */
    var currentDepartureDate: LocalDate? = currentDepartureDate
        set(value) {
            val hasReturnDate = currentReturnDate != null
            val valueIsAfterOrEqualReturn = hasReturnDate && value != null && !value.isBefore(currentReturnDate)
            val updateReturnDate = hasReturnDate && valueIsAfterOrEqualReturn
            if (updateReturnDate) {
                // This runs before field is updated. The new return is later than the old
                // departure, so the return setter's check still passes.
                currentReturnDate = value?.plusDays(1L)
            }
            field = value
        }

    var currentReturnDate: LocalDate? = currentReturnDate
        set(value) {
            // A null return date is accepted without any check. A return on the same day as
            // departure is allowed, and only an earlier one throws.
            value?.let {
                if (currentDepartureDate?.let { departure -> it < departure } == true) throw IllegalArgumentException(DEPARTURE_DATE_EXCEPTION_MESSAGE)
            }
            field = value
        }

    /**
     * Whether the user changed the search since a saved or linked search filled it; the search
     * card clears it when it applies one.
     */
    private var modified: Boolean = true

    fun setModified(modified: Boolean) {
        this.modified = modified
    }

    private companion object {
        private const val DEPARTURE_DATE_EXCEPTION_MESSAGE = "Current return date can not be before current departure date"
    }
}
