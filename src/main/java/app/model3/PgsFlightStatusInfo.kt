package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PortLocation as PortEntryModel
import api.dto.BaseFlightStatusInfo
import api.dto.FlightStatusDetailedInfo
import com.lorberix.mea.pegasus.api.model.FlightStatus
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The class represents flight status info, in many details
 *
 * @property airline Airline code
 * @property flightNo The string represents flight number
 * @property scheduledDepartureDateTime [LocalDateTime] which flight was scheduled on departure
 * @property scheduledArrivalDateTime [LocalDateTime] which flight was scheduled on arrival
 * @property estimatedDepartureDateTime [LocalDateTime] which flight is estimated on departure
 * @property estimatedArrivalDateTime [LocalDateTime] which flight is estimated on arrival
 * @property actualDepartureDateTime [LocalDateTime] which flight is actually on departure
 * @property actualArrivalDateTime [LocalDateTime] which flight is actually on arrival
 *
 * @property status The major current status of the flight [FlightStatus]
 * @property statusLabel The status label [TranslatableString]
 * @property boardingGate The string represents boarding gate
 * @property baggageBelt The string represents assigned bagage belt
 * @property departureLocation From which flight should depart, [PortEntryModel]
 * @property arrivalLocation To which flight should arrive, [PortEntryModel]
 * @property departureDate The departure date of the flight. [LocalDate]
 * @property flightAnnouncement The flight announcement message [TranslatableString]
 */
data class PgsFlightStatusInfo(
    val airline: String?,
    val flightNo: String?,
    val status: FlightStatus?,
    val statusLabel: TranslatableString?,
    val scheduledDepartureDateTime: LocalDateTime?,
    val scheduledArrivalDateTime: LocalDateTime?,
    val estimatedDepartureDateTime: LocalDateTime?,
    val estimatedArrivalDateTime: LocalDateTime?,
    val actualDepartureDateTime: LocalDateTime?,
    val actualArrivalDateTime: LocalDateTime?,
    val boardingGate: String?,
    val baggageBelt: String?,
    val departureLocation: PortEntryModel? = null,
    val arrivalLocation: PortEntryModel? = null,
    val departureDate: LocalDate? = null,
    val flightAnnouncement: TranslatableString?
) : Parcelable {

    /**
     * [PgsFlightStatusInfoCreator]
     */
    class PgsFlightStatusInfoCreator : Parcelable.Creator<PgsFlightStatusInfo> {

        /**
         * [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): PgsFlightStatusInfo =
            PgsFlightStatusInfo(
                airline = parcel.readString(),
                flightNo = parcel.readString(),
                status = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The status travels as its enum constant name. valueOf throws
                    // IllegalArgumentException if the name matches no constant, so writer and
                    // reader must share the same FlightStatus constants.
                    FlightStatus.valueOf(parcel.readString())
                },
                statusLabel = if (parcel.readInt() == 0) {
                    null
                } else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                scheduledDepartureDateTime = parcel.readSerializable() as LocalDateTime?,
                scheduledArrivalDateTime = parcel.readSerializable() as LocalDateTime?,
                estimatedDepartureDateTime = parcel.readSerializable() as LocalDateTime?,
                estimatedArrivalDateTime = parcel.readSerializable() as LocalDateTime?,
                actualDepartureDateTime = parcel.readSerializable() as LocalDateTime?,
                actualArrivalDateTime = parcel.readSerializable() as LocalDateTime?,
                boardingGate = parcel.readString(),
                baggageBelt = parcel.readString(),
                departureLocation = if (parcel.readInt() == 0) {
                    null
                } else {
                    PortEntryModel.CREATOR.createFromParcel(parcel)
                },
                arrivalLocation = if (parcel.readInt() == 0) {
                    null
                } else {
                    PortEntryModel.CREATOR.createFromParcel(parcel)
                },
                departureDate = parcel.readSerializable() as LocalDate?,
                flightAnnouncement = if (parcel.readInt() == 0) {
                    null
                } else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                }
            )

        /**
         * @see Parcelable.Creator.newArray
         */
        override fun newArray(i: Int): Array<PgsFlightStatusInfo?> = arrayOfNulls(i)
    }

    companion object {

        /**
         * Static CREATOR, used for parcelization
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PgsFlightStatusInfo> = PgsFlightStatusInfoCreator()
    }

    /**
     * Constructor with base flight status info
     *
     * @param flightInfo [BaseFlightStatusInfo]
     */
    constructor(flightInfo: BaseFlightStatusInfo) : this(
        airline = flightInfo.airline,
        flightNo = flightInfo.flightNo,
        status = flightInfo.status,
        statusLabel = TranslatableString(flightInfo.statusLabel),
        scheduledDepartureDateTime = flightInfo.scheduledDepartureDateTime,
        scheduledArrivalDateTime = flightInfo.scheduledArrivalDateTime,
        estimatedDepartureDateTime = flightInfo.estimatedDepartureDateTime,
        estimatedArrivalDateTime = flightInfo.estimatedArrivalDateTime,
        actualDepartureDateTime = flightInfo.actualDepartureDateTime,
        actualArrivalDateTime = flightInfo.actualArrivalDateTime,
        boardingGate = flightInfo.boardingGate,
        baggageBelt = flightInfo.baggageBelt,
        flightAnnouncement = TranslatableString(flightInfo.flightAnnouncement).takeIf { flightInfo.flightAnnouncement != null }
    )

    /**
     * Constructor with detailed flight status info
     *
     * @param flightInfo [FlightStatusDetailedInfo]
     */
    constructor(flightInfo: FlightStatusDetailedInfo) : this(
        airline = flightInfo.airline,
        flightNo = flightInfo.flightNo,
        status = flightInfo.status,
        statusLabel = TranslatableString(
            flightInfo.statusLabel
        ),
        scheduledDepartureDateTime = flightInfo.scheduledDepartureDateTime,
        scheduledArrivalDateTime = flightInfo.scheduledArrivalDateTime,
        estimatedDepartureDateTime = flightInfo.estimatedDepartureDateTime,
        estimatedArrivalDateTime = flightInfo.estimatedArrivalDateTime,
        actualDepartureDateTime = flightInfo.actualDepartureDateTime,
        actualArrivalDateTime = flightInfo.actualArrivalDateTime,
        boardingGate = flightInfo.boardingGate,
        baggageBelt = flightInfo.baggageBelt,
        departureLocation = flightInfo.departureLocation?.let { PortEntryModel(it) },
        arrivalLocation = flightInfo.arrivalLocation?.let { PortEntryModel(it) },
        departureDate = flightInfo.departureDate,
        flightAnnouncement = TranslatableString(flightInfo.flightAnnouncement).takeIf { flightInfo.flightAnnouncement != null }
    )

    /**
     * @see Parcelable.describeContents
     */
    override fun describeContents(): Int = 0

    /**
     * @see Parcelable.writeToParcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel fields carry no names, so this write order must match the read order in
        // createFromParcel: two strings, status, label, six date-times, gate, belt, two locations,
        // date, then announcement. writeString accepts null here.
        dest.writeString(airline)
        dest.writeString(flightNo)
        // Status is written as a 0/1 flag plus the name, since a null enum has no name to write.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        // Both secondary constructors always build a TranslatableString here, but the primary
        // constructor allows null, so the flag is still needed.
        if (statusLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statusLabel.writeToParcel(dest, flags)
        }
        // Each of the six LocalDateTime values may be null. writeSerializable records that, and
        // the reader casts each one back to a nullable type in the same order.
        dest.writeSerializable(scheduledDepartureDateTime)
        dest.writeSerializable(scheduledArrivalDateTime)
        dest.writeSerializable(estimatedDepartureDateTime)
        dest.writeSerializable(estimatedArrivalDateTime)
        dest.writeSerializable(actualDepartureDateTime)
        dest.writeSerializable(actualArrivalDateTime)
        dest.writeString(boardingGate)
        dest.writeString(baggageBelt)
        // The locations are set only by the FlightStatusDetailedInfo constructor. The
        // BaseFlightStatusInfo constructor leaves them null, so each goes out as a single 0.
        if (departureLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            departureLocation.writeToParcel(dest, flags)
        }
        if (arrivalLocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            arrivalLocation.writeToParcel(dest, flags)
        }
        // departureDate also stays null from the base constructor, and writeSerializable stores
        // that null.
        dest.writeSerializable(departureDate)
        // This is null when the source had no announcement, since both secondary constructors drop
        // the wrapper in that case.
        if (flightAnnouncement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightAnnouncement.writeToParcel(dest, flags)
        }
    }
}
