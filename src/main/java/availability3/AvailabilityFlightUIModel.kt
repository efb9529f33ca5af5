/*
 * Wraps a PgsFlight for one availability row and derives the shown names, times, prices and flags
 * from it and, where there is one, its connected flight. Three mutable flags sit beside the
 * flight. equals and hashCode cover the flight and all three flags, which the adapter's index
 * lookup relies on. The parcel holds the flight followed by the three flags as ints, and CREATOR
 * reads them back in that same order.
 */
package availability3

import android.os.Parcel
import android.os.Parcelable
import app.booking.availability.AvailabilityBundleUIModel
import app.flights.DailyFlightStore
import app.model3.FareAmount
import app.model3.PgsFlight
import app.model3.PortLocation
import app.model3.TranslatableString
import app.util4.isTrue
import java.time.LocalDateTime

/**
 * The disabled default reads DailyFlightStore.enabled once, when the model is built. Later changes to the
 * session do not update existing models.
 */
class AvailabilityFlightUIModel(
    val flight: PgsFlight,
    var cheapestPriceOfTheDay: Boolean = false,
    var isAvailableForReturn: Boolean = true,
    var disabled: Boolean = DailyFlightStore.enabled
) : Parcelable,
    AvailabilityItem {

    fun getAirline(): TranslatableString? = flight.nextDayFlightLabel

    fun getAirlineCode(): String? = flight.message?.content?.label

    fun isRoundTrip(): Boolean = flight.hasConnectedFlight

    fun isBookable(): Boolean = flight.refundFree

    /**
     * With a connected flight both legs must be marked cheapest; the connected leg's flag goes
     * through isTrue because connectedFlight is nullable.
     */
    fun isFullyAvailable() = if (flight.hasConnectedFlight) {
        flight.cheapestFlight &&
                flight.connectedFlight?.cheapestFlight.isTrue()
    } else {
        flight.cheapestFlight
    }

    /**
     * A row is selectable only when the flight carries no message label and the model is not
     * disabled.
     */
    fun isSelectable() = getAirlineCode() == null && !disabled

    fun getDeparturePortName(): String? {
        return if (flight.hasConnectedFlight) {
            // Relies on hasConnectedFlight being true only when connectedFlight is set; otherwise
            // the !! throws.
            getLocationName(flight.connectedFlight!!.arrivalLocation)
        } else {
            getLocationName(flight.arrivalLocation)
        }
    }

    fun getDepartureTime(): LocalDateTime? = if (flight.hasConnectedFlight) {
        flight.connectedFlight!!.arrivalDateTime
    } else {
        flight.arrivalDateTime
    }

    /**
     * Gives an empty string rather than null when the last leg has no port code.
     */
    fun getDestinationCityName(): String = flight.getLastConnectedFlight().arrivalLocation?.portCode ?: ""

    fun getArrivalLocationName(): String? = getLocationName(flight.departureLocation)

    fun getArrivalTime(): LocalDateTime? = flight.departureDateTime

    fun getArrivalCityName(): String = flight.departureLocation?.portCode ?: ""

    fun hasAvailableLegs(): Boolean {
        val segments = flight.segments
        // Example: segments [label set and message set, no label and no message] pass this check
        // and return true from the next line; no segments at all gives false.
        if (segments.none { it.fare?.remainingSeatLabel != null }) return false

        return segments.any { it.message == null }
    }

    fun getLegs(): List<AvailabilityBundleUIModel> {
        // Gives an empty list when either the fare or its bundle list is null.
        return flight.fare?.bundleList?.map { bundle -> AvailabilityBundleUIModel(bundle) }
            ?: emptyList()
    }

    fun getPriceInfo(): FareAmount? = flight.fare?.shownFare

    // Falls back to the city code when the city name is missing or empty.
    fun getLocationName(portLocation: PortLocation?): String? {
        // Example: cityName "" and cityCode set returns the code; a null portLocation returns
        // null.
        return portLocation?.cityName.takeIf { portLocation?.cityName.isNullOrEmpty().not() }
            ?: portLocation?.cityCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailabilityFlightUIModel) return false

        if (flight != other.flight) return false
        if (cheapestPriceOfTheDay != other.cheapestPriceOfTheDay) return false
        if (isAvailableForReturn != other.isAvailableForReturn) return false
        if (disabled != other.disabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flight.hashCode()
        result = 31 * result + cheapestPriceOfTheDay.hashCode()
        result = 31 * result + isAvailableForReturn.hashCode()
        result = 31 * result + disabled.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel.
        dest.writeParcelable(flight, flags)
        // Booleans are written as 1 or 0 and read back as nonzero means true.
        dest.writeInt(if (cheapestPriceOfTheDay) 1 else 0)
        dest.writeInt(if (isAvailableForReturn) 1 else 0)
        dest.writeInt(if (disabled) 1 else 0)
    }

    override fun toString(): String {
        return "AvailabilityFlightUIModel(flight=$flight, cheapestPriceOfTheDay=$cheapestPriceOfTheDay, availableForReturn=$isAvailableForReturn, disabled=$disabled)"
    }

    internal class AvailabilityFlightUIModelCreator : Parcelable.Creator<AvailabilityFlightUIModel> {
        override fun createFromParcel(parcel: Parcel): AvailabilityFlightUIModel {
            // The flight is read with this class's class loader, and the !! throws if none was
            // stored.
            return AvailabilityFlightUIModel(
                parcel.readParcelable(
                    AvailabilityFlightUIModel::class.java.classLoader
                )!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvailabilityFlightUIModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityFlightUIModel> =
            AvailabilityFlightUIModelCreator()
    }
}
