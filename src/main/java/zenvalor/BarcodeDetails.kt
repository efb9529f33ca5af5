package zenvalor

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import announcement.FlightStatusAnnouncement
import app.date.DateFormatType
import app.model3.Passenger
import app.model3.PgsFlight
import app.util4.DateFormatter
import java.time.LocalDateTime

/**
 * One passenger's boarding pass: the flight's texts as shown on the pass, the passenger's seat,
 * zone, sequence and barcode data, and the flight status announcement the list screen hands to
 * every pass. Dates and times are kept as display texts. The rendered barcode bitmap is not
 * parcelled; the list screen renders it again.
 */
data class BarcodeDetails(
    val passengerId: String = "",
    val name: String = "",
    val surname: String = "",
    val seatName: String = "",
    val boardingZone: String = "",
    val sequenceNumber: String = "",
    val barcodeData: String = "",
    val purchasedSSRLabels: List<String> = emptyList(),
    val showCabinBaggage: Boolean = false,
    val hasCabinBaggage: Boolean = false,
    val pnrNo: String = "",
    val segmentId: String = "",
    val flightNumber: String = "",
    val departureDate: String = "",
    val departurePortCode: String = "",
    val arrivalPortCode: String = "",
    val departurePortName: String = "",
    val arrivalPortName: String = "",
    val departureTime: String = "",
    val arrivalTime: String = "",
    val departureTerminal: String = "",
    val arrivalTerminal: String = "",
    val flightDuration: String? = null,
    val flightBoardingGate: String = "",
    val boardingDateTime: String = "",
    val boardingEndTime: String = "",
    val defaultBoardingTime: String = "",
    val defaultBoardingCloseTime: String = "",
    val flightDelayInMinutes: Int? = null,
    val isZenvaLor: Boolean = false,
    val announcement: FlightStatusAnnouncement? = null,
    val barcodeBitmap: Bitmap? = null,
) : Parcelable {

    /**
     * The flight texts come from the booked flight, the rest from the passenger's check-in data. A
     * missing boarding end or default time gives an empty text.
     */
    constructor(book: PgsFlight, passenger: Passenger, isZenvaLor: Boolean = false) : this(
        passengerId = passenger.passengerId,
        name = passenger.name.orEmpty(),
        surname = passenger.surname.orEmpty(),
        seatName = passenger.checkinData?.seat.orEmpty(),
        boardingZone = passenger.checkinData?.boardingZone.orEmpty(),
        sequenceNumber = passenger.checkinData?.sequence.orEmpty(),
        barcodeData = passenger.checkinData?.barcodeData.orEmpty(),
        purchasedSSRLabels = passenger.checkinData?.ssrCodeList.orEmpty(),
        showCabinBaggage = passenger.checkinData?.pdbgSsr?.displayCabinBag == true,
        hasCabinBaggage = passenger.checkinData?.pdbgSsr?.hasPdbg == true,
        pnrNo = passenger.checkinData?.pnrNo.orEmpty(),
        segmentId = book.segmentId,
        flightNumber = book.fullFlightNumber,
        departureDate = book.departureDateTime.text(DateFormatType.SIMPLE_DAY_NAME),
        departurePortCode = book.departureLocation?.portCode.orEmpty(),
        arrivalPortCode = book.arrivalLocation?.portCode.orEmpty(),
        departurePortName = book.departureLocation?.portName.orEmpty(),
        arrivalPortName = book.arrivalLocation?.portName.orEmpty(),
        departureTime = book.departureDateTime.text(DateFormatType.TIME),
        arrivalTime = book.arrivalDateTime.text(DateFormatType.TIME),
        departureTerminal = book.departureLocation?.terminal.orEmpty(),
        arrivalTerminal = book.arrivalLocation?.terminal.orEmpty(),
        flightDuration = book.flightDuration?.label,
        flightBoardingGate = book.checkInInfo?.boardingGate.orEmpty(),
        boardingDateTime = book.checkInInfo?.boardingDateTime.text(DateFormatType.TIME),
        boardingEndTime = book.boardingEndTime.text(DateFormatType.TIME),
        defaultBoardingTime = book.defaultBoardingTime.text(DateFormatType.TIME),
        defaultBoardingCloseTime = book.defaultBoardingCloseTime.text(DateFormatType.TIME),
        flightDelayInMinutes = book.delayTimeInMinutes,
        isZenvaLor = isZenvaLor,
    )

    val passengerFullName: String
        get() = "$name $surname".trim()

    /**
     * The tab title of the pass in the list: the passenger's name.
     */
    val title: String
        get() = passengerFullName

    /**
     * The announcement's gate, when it gives one, replaces the gate the flight was checked in with.
     */
    val boardingGate: String
        get() = announcement?.boardingGate?.takeIf { it.isNotEmpty() } ?: flightBoardingGate

    val hasGate: Boolean
        get() = boardingGate.isNotEmpty()

    val isGateChanged: Boolean
        get() = announcement?.gateChanged == true

    val delayInMinutes: Int?
        get() = announcement?.delayTime ?: flightDelayInMinutes

    val isDelayed: Boolean
        get() = (delayInMinutes ?: 0) > 0

    /**
     * The new departure time of a delayed flight, or the scheduled one without an estimate.
     */
    val estimatedDepartureDateTime: String
        get() = announcement?.estimatedDepartureDateTime?.let { DateFormatter.formatTime(it) } ?: departureTime

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the fields back in this order; the bitmap is left out.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(seatName)
        dest.writeString(boardingZone)
        dest.writeString(sequenceNumber)
        dest.writeString(barcodeData)
        dest.writeStringList(purchasedSSRLabels)
        dest.writeInt(if (showCabinBaggage) 1 else 0)
        dest.writeInt(if (hasCabinBaggage) 1 else 0)
        dest.writeString(pnrNo)
        dest.writeString(segmentId)
        dest.writeString(flightNumber)
        dest.writeString(departureDate)
        dest.writeString(departurePortCode)
        dest.writeString(arrivalPortCode)
        dest.writeString(departurePortName)
        dest.writeString(arrivalPortName)
        dest.writeString(departureTime)
        dest.writeString(arrivalTime)
        dest.writeString(departureTerminal)
        dest.writeString(arrivalTerminal)
        dest.writeString(flightDuration)
        dest.writeString(flightBoardingGate)
        dest.writeString(boardingDateTime)
        dest.writeString(boardingEndTime)
        dest.writeString(defaultBoardingTime)
        dest.writeString(defaultBoardingCloseTime)
        dest.writeValue(flightDelayInMinutes)
        dest.writeInt(if (isZenvaLor) 1 else 0)
        if (announcement == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            announcement.writeToParcel(dest, flags)
        }
    }

    companion object {
        private fun LocalDateTime?.text(dateFormatType: DateFormatType): String =
            this?.let { DateFormatter.format(it, dateFormatType) }.orEmpty()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeDetails> = object : Parcelable.Creator<BarcodeDetails> {
            override fun createFromParcel(parcel: Parcel): BarcodeDetails = BarcodeDetails(
                passengerId = parcel.readString().orEmpty(),
                name = parcel.readString().orEmpty(),
                surname = parcel.readString().orEmpty(),
                seatName = parcel.readString().orEmpty(),
                boardingZone = parcel.readString().orEmpty(),
                sequenceNumber = parcel.readString().orEmpty(),
                barcodeData = parcel.readString().orEmpty(),
                purchasedSSRLabels = parcel.createStringArrayList().orEmpty(),
                showCabinBaggage = parcel.readInt() != 0,
                hasCabinBaggage = parcel.readInt() != 0,
                pnrNo = parcel.readString().orEmpty(),
                segmentId = parcel.readString().orEmpty(),
                flightNumber = parcel.readString().orEmpty(),
                departureDate = parcel.readString().orEmpty(),
                departurePortCode = parcel.readString().orEmpty(),
                arrivalPortCode = parcel.readString().orEmpty(),
                departurePortName = parcel.readString().orEmpty(),
                arrivalPortName = parcel.readString().orEmpty(),
                departureTime = parcel.readString().orEmpty(),
                arrivalTime = parcel.readString().orEmpty(),
                departureTerminal = parcel.readString().orEmpty(),
                arrivalTerminal = parcel.readString().orEmpty(),
                flightDuration = parcel.readString(),
                flightBoardingGate = parcel.readString().orEmpty(),
                boardingDateTime = parcel.readString().orEmpty(),
                boardingEndTime = parcel.readString().orEmpty(),
                defaultBoardingTime = parcel.readString().orEmpty(),
                defaultBoardingCloseTime = parcel.readString().orEmpty(),
                flightDelayInMinutes = parcel.readValue(Int::class.java.classLoader) as Int?,
                isZenvaLor = parcel.readInt() != 0,
                announcement = if (parcel.readInt() == 0) null else FlightStatusAnnouncement.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<BarcodeDetails?> = arrayOfNulls(size)
        }
    }
}
