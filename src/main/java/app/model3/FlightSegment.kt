/*
 * Holds one flight leg of a booking along with its checked-in passengers. It turns that leg into
 * two API shapes: a reduced flight record and a check-in flight payload. To cross process
 * boundaries it travels as a Parcel. writeToParcel emits the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * must always change together. Each nullable nested object is preceded by a 0/1 presence flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PortLocation as PortEntryModel
import api.dto.AvailableFlight
import api.dto.CheckinFlight
import api.dto.PortLocation
import java.time.LocalDateTime

/**
 * Each LocalDateTime default is evaluated separately at construction, so an instance built from
 * defaults gets departure, arrival, boarding and update times of the current moment, which may
 * differ slightly from one another.
 */
data class FlightSegment(
    val checkinPassengerList: List<Passenger> = listOf(),
    val airline: String = "",
    val flightNo: String = "",
    val departureDateTime: LocalDateTime = LocalDateTime.now(),
    val arrivalDateTime: LocalDateTime = LocalDateTime.now(),
    val departureLocation: PortEntryModel? = null,
    val arrivalLocation: PortEntryModel? = null,
    val boardingGate: String = "",
    val boardingDateTime: LocalDateTime = LocalDateTime.now(),
    val segmentId: String = "",
    val updatedDateTime: LocalDateTime = LocalDateTime.now(),
    val pnrNo: String = "",
    val flightDuration: TranslatableString? = null,
    val boardingEndTime: LocalDateTime? = null
) : Parcelable {

    /**
     * The passenger count is read first, and then that many passengers are built from the bytes
     * that follow; a count of 0 gives an empty list. The last value is cast to a nullable
     * LocalDateTime because writeToParcel writes the boarding end time even when it is null.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Passenger.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readSerializable() as LocalDateTime,
        if (parcel.readInt() == 0) null else PortEntryModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else PortEntryModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readString()!!,
        if (parcel.readInt() != 0) TranslatableString.CREATOR.createFromParcel(parcel) else null,
        parcel.readSerializable() as LocalDateTime?
    )

    /**
     * Builds an API-level location of empty strings and fixed flags; toBooking sends it whenever a
     * location is null.
     */
    fun createEmptyInfo() = PortLocation("", "", false, "", "", "", "", "", false, true)

    /**
     * Carries only the two times, both locations, the airline and the flight number. Passengers,
     * gate, segment id, PNR and duration are not copied, and an absent location stays null instead
     * of becoming an empty one as in toBooking.
     */
    fun toRecord() = AvailableFlight(
        null,
        null,
        null,
        null,
        null,
        departureDateTime,
        departureLocation?.toPortLocationDto(),
        arrivalDateTime,
        arrivalLocation?.toPortLocationDto(),
        airline,
        flightNo,
        null,
        null,
        null,
        null)

    /**
     * The gate is sent as the boarding gate, and a missing location as an empty one.
     */
    fun toBooking() = CheckinFlight(
        airline = airline,
        flightNo = flightNo,
        departureDateTime = departureDateTime,
        departureLocation = departureLocation?.toPortLocationDto() ?: createEmptyInfo(),
        arrivalDateTime = arrivalDateTime,
        arrivalLocation = arrivalLocation?.toPortLocationDto() ?: createEmptyInfo(),
        segmentId = segmentId,
        flightDuration = flightDuration?.toApiTranslatableString(),
        boardingGate = boardingGate,
        boardingDateTime = boardingDateTime,
        boardingEndTime = boardingEndTime
    )

    override fun toString(): String =
        "PGSZenvaLor(checkinPassengerList=$checkinPassengerList, airline=$airline, flightNo=$flightNo" +
            ", departureDateTime=$departureDateTime, arrivalDateTime=$arrivalDateTime, departureLocation=$departureLocation" +
            ", arrivalLocation=$arrivalLocation, boardingGate=$boardingGate, boardingDateTime=$boardingDateTime, segmentId=$segmentId" +
            ", updatedDateTime=$updatedDateTime, pnrNo=$pnrNo, flightDuration=$flightDuration, boardingEndTime=$boardingEndTime)"

    /**
     * Passengers go out as a count followed by each passenger's own parcel data; the Parcel
     * constructor relies on that count to know how many to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(checkinPassengerList.size)
        checkinPassengerList.forEach { passenger -> passenger.writeToParcel(parcel, flags) }
        parcel.writeString(airline)
        parcel.writeString(flightNo)
        parcel.writeSerializable(departureDateTime)
        parcel.writeSerializable(arrivalDateTime)
        // Flag 1 comes before the location's data and flag 0 stands alone, which tells the reader
        // whether to call the location CREATOR. The arrival location and flightDuration below
        // follow the same scheme.
        if (departureLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            departureLocation.writeToParcel(parcel, flags)
        }
        if (arrivalLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            arrivalLocation.writeToParcel(parcel, flags)
        }
        parcel.writeString(boardingGate)
        parcel.writeSerializable(boardingDateTime)
        parcel.writeString(segmentId)
        parcel.writeSerializable(updatedDateTime)
        parcel.writeString(pnrNo)
        if (flightDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flightDuration.writeToParcel(parcel, flags)
        }
        // Written last and written even when null, matching the final nullable read in the Parcel
        // constructor.
        parcel.writeSerializable(boardingEndTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<FlightSegment> {
            override fun createFromParcel(parcel: Parcel): FlightSegment = FlightSegment(parcel)
            override fun newArray(size: Int): Array<FlightSegment?> = arrayOfNulls(size)
        }
    }
}
