/*
 * Holds the display-ready data for one flight row: formatted times, port labels, flight number and
 * a set of UI flags. It is built from a PgsFlight through the secondary constructor or from a
 * FlightSegment through Factory.create. Mutable fields such as checked, warning and the visibility
 * flags can be changed after construction. The Parcelable support is written by hand, so
 * writeToParcel and CREATOR.createFromParcel must stay field-for-field in the same order and use
 * the same encodings.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable
import animation.formatPlaceholders
import app.booking.model.StringPair
import app.localization.getString
import app.model3.FlightSegment
import app.model3.PgsFlight
import app.model3.TranslatableString
import app.util4.BooleanUtils
import app.util4.DateFormatter
import com.renbefen.pegasus.R
import java.time.LocalDateTime

data class SearchFlightItemModel(
    var title: String = "",

    val segmentId: String,
    val flightNumber: String,

    val date: LocalDateTime?,

    val timeFrom: String,
    val portFrom: String,

    val timeTo: String,
    val portTo: String,

    var warning: String? = null,

    var departurePortName :String,
    var departurePortCode :String,

    var arrivalPortName : String,
    var arrivalPortCode : String,

    var enabled: Boolean = true,

    var obteMexFlightCard : Boolean = true,

    val rightOfChangeInfoPair: StringPair? = null,
    var rightOfChangeInfoPairVisible: Boolean = false,

    val allowInvoluntaryRefund: Boolean = false,

    val masterFlight: Boolean = false,
    val addonFlight: Boolean = false,

    var checked: Boolean = false,
    var checkBoxVisible: Boolean = false,
    var arrowVisible: Boolean = true,
    val openFlight: Boolean = false,
    var flown : Boolean = false,
    val connectedSegmentId : String? = null,
    var warningDrawable: Int = R.drawable.ic_alert,

    var informationAreaUIModel : SearchFlightInformationAreaUIModel? = null,
    var reissueInformationAreaUIModel : SearchFlightInformationAreaUIModel? = null,
    var volCancelledFlight: Boolean = false,

    val flightDuration: TranslatableString? = null,
    var isMyFlightsFlow: Boolean = false
) : Parcelable {

    /**
     * Open flights get placeholder text for the flight number and both times. Other flights need
     * non-null departure and arrival date-times, because the !! in the time formatting throws
     * otherwise. Port labels are built from the checkin_portInfo_label resource with the display
     * name and the port code.
     */
    constructor(
        flight: PgsFlight,
        title: String = "",
        arrowVisible: Boolean = true,
        obteMexFlightCard: Boolean = true
    ) : this(
        title = title,

        segmentId = flight.segmentId,
        flightNumber = if (flight.openFlight) "\u2014" else flight.fullFlightNumber,

        date = flight.departureDateTime,

        timeFrom = if (flight.openFlight) "-- : --" else DateFormatter.formatTime(flight.departureDateTime!!),

        portFrom = getString(
            R.string.checkin_portInfo_label,
            flight.departureLocation?.getDisplayPortName().formatPlaceholders(),
            flight.departureLocation?.portCode.formatPlaceholders()
        ),

        timeTo = if (flight.openFlight) "-- : --" else DateFormatter.formatTime(flight.arrivalDateTime!!),

        portTo = getString(
            R.string.checkin_portInfo_label,
            flight.arrivalLocation?.getDisplayPortName().formatPlaceholders(),
            flight.arrivalLocation?.portCode.formatPlaceholders()
        ),

        departurePortName = flight.departureLocation?.getDisplayPortName().formatPlaceholders(),
        departurePortCode = flight.departureLocation?.portCode.formatPlaceholders(),

        arrivalPortName = flight.arrivalLocation?.getDisplayPortName().formatPlaceholders(),
        arrivalPortCode = flight.arrivalLocation?.portCode.formatPlaceholders(),

        // change and cancellation right
        rightOfChangeInfoPairVisible = BooleanUtils.isTrue(flight.changeAndCancellationRightName?.let { !it.isEmpty() }),
        rightOfChangeInfoPair = StringPair(
            getString(R.string.manageMyBooking_changeAndCancelRight_label),
            if (flight.allowInvoluntaryRefund) getString(R.string.general_free_label) else flight.changeAndCancellationRightName?.let { getString(it) }.orEmpty()
        ),

        allowInvoluntaryRefund = flight.allowInvoluntaryRefund,

        masterFlight = flight.masterFlight,
        addonFlight = flight.addOnFlight,
        arrowVisible = arrowVisible,
        openFlight = flight.openFlight,
        flown=flight.flown,
        connectedSegmentId = flight.connectedFlight?.segmentId,
        enabled = !flight.volCancelledFlight,

        flightDuration = flight.flightDuration,
        volCancelledFlight = flight.volCancelledFlight,
        obteMexFlightCard = obteMexFlightCard
    )

    companion object Factory {

        // @JvmField exposes CREATOR as a static field, which is where Android looks up a
        // Parcelable's creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchFlightItemModel> {
            // Reads follow the exact order of writeToParcel. Non-null String fields use !!, so a
            // parcel written out of order or with a null there throws. ObteMexFlightCardUIModel
            // also calls this directly on its own parcel.
            override fun createFromParcel(parcel: Parcel): SearchFlightItemModel =
                SearchFlightItemModel(
                    title = parcel.readString()!!,
                    segmentId = parcel.readString()!!,
                    flightNumber = parcel.readString()!!,
                    date = parcel.readSerializable() as LocalDateTime?,
                    timeFrom = parcel.readString()!!,
                    portFrom = parcel.readString()!!,
                    timeTo = parcel.readString()!!,
                    portTo = parcel.readString()!!,
                    warning = parcel.readString(),
                    departurePortName = parcel.readString()!!,
                    departurePortCode = parcel.readString()!!,
                    arrivalPortName = parcel.readString()!!,
                    arrivalPortCode = parcel.readString()!!,
                    enabled = parcel.readInt() != 0,
                    obteMexFlightCard = parcel.readInt() != 0,
                    rightOfChangeInfoPair = if (parcel.readInt() == 0) null else StringPair.CREATOR.createFromParcel(
                        parcel
                    ),
                    rightOfChangeInfoPairVisible = parcel.readInt() != 0,
                    allowInvoluntaryRefund = parcel.readInt() != 0,
                    masterFlight = parcel.readInt() != 0,
                    addonFlight = parcel.readInt() != 0,
                    checked = parcel.readInt() != 0,
                    checkBoxVisible = parcel.readInt() != 0,
                    arrowVisible = parcel.readInt() != 0,
                    openFlight = parcel.readInt() != 0,
                    flown = parcel.readInt() != 0,
                    connectedSegmentId = parcel.readString(),
                    warningDrawable = parcel.readInt(),
                    informationAreaUIModel = if (parcel.readInt() == 0) null else SearchFlightInformationAreaUIModel.CREATOR.createFromParcel(
                        parcel
                    ),
                    reissueInformationAreaUIModel = if (parcel.readInt() == 0) null else SearchFlightInformationAreaUIModel.CREATOR.createFromParcel(
                        parcel
                    ),
                    volCancelledFlight = parcel.readInt() != 0,
                    flightDuration = parcel.readParcelable(SearchFlightItemModel::class.java.classLoader),
                    isMyFlightsFlow = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<SearchFlightItemModel?> {
                return arrayOfNulls(size)
            }
        }

        // Builds a lighter item from a FlightSegment. portFrom and portTo are left empty, times go
        // through DateFormatter.format rather than formatTime, and every field not listed keeps
        // its constructor default. The flight number joins airline and number with a space, so
        // airline "PC" and flightNo "1234" give "PC 1234". A missing location yields empty port
        // names and codes.
        fun create(data: FlightSegment): SearchFlightItemModel {
            return SearchFlightItemModel(
                title = "",

                segmentId = data.segmentId,
                flightNumber = "${data.airline} ${data.flightNo}",

                date = data.departureDateTime,

                timeFrom = DateFormatter.format(data.departureDateTime),
                portFrom = "",

                timeTo = DateFormatter.format(data.arrivalDateTime),
                portTo = "",

                departurePortName = data.departureLocation?.getDisplayPortName() ?: "",
                departurePortCode = data.departureLocation?.portCode ?: "",

                arrivalPortName = data.arrivalLocation?.getDisplayPortName() ?: "",
                arrivalPortCode = data.arrivalLocation?.portCode ?: ""
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format that CREATOR reads. Adding, removing or reordering a
     * field means changing both places the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(title)
        parcel.writeString(segmentId)
        parcel.writeString(flightNumber)
        // LocalDateTime is Serializable, so date is stored with writeSerializable, and a null date
        // round-trips as null.
        parcel.writeSerializable(date)
        parcel.writeString(timeFrom)
        parcel.writeString(portFrom)
        parcel.writeString(timeTo)
        parcel.writeString(portTo)
        parcel.writeString(warning)
        parcel.writeString(departurePortName)
        parcel.writeString(departurePortCode)
        parcel.writeString(arrivalPortName)
        parcel.writeString(arrivalPortCode)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (obteMexFlightCard) 1 else 0)
        // Writes the 1/0 presence marker that the reader checks before calling StringPair.CREATOR.
        if (rightOfChangeInfoPair == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightOfChangeInfoPair.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (rightOfChangeInfoPairVisible) 1 else 0)
        parcel.writeInt(if (allowInvoluntaryRefund) 1 else 0)
        parcel.writeInt(if (masterFlight) 1 else 0)
        parcel.writeInt(if (addonFlight) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeInt(if (checkBoxVisible) 1 else 0)
        parcel.writeInt(if (arrowVisible) 1 else 0)
        parcel.writeInt(if (openFlight) 1 else 0)
        parcel.writeInt(if (flown) 1 else 0)
        parcel.writeString(connectedSegmentId)
        parcel.writeInt(warningDrawable)
        if (informationAreaUIModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            informationAreaUIModel!!.writeToParcel(parcel, flags)
        }
        if (reissueInformationAreaUIModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reissueInformationAreaUIModel!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (volCancelledFlight) 1 else 0)
        // writeParcelable records null itself, so flightDuration needs no separate presence int.
        parcel.writeParcelable(flightDuration, flags)
        // isMyFlightsFlow is the last value written and must stay the last value read in
        // createFromParcel.
        parcel.writeInt(if (isMyFlightsFlow) 1 else 0)
    }

}
