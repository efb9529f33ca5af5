/*
 * Models one flight leg for the app layer, with an optional connectedFlight that links to the next
 * leg and so forms a chain. Four secondary constructors map different API flight DTOs into it,
 * each filling its own subset of fields and leaving the rest at their defaults, so which fields
 * are set depends on where the object came from. toLegDto and toDmFlight map it back to request
 * DTOs, recursing through the chain, and toBundleSummary builds a smaller summary. The object
 * moves between Android components as a Parcelable, and writeToParcel and PgsFlightCreator must
 * handle the fields in exactly the same order, with the same null markers.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ADReservationFlight
import api.dto.CheckinFlight
import api.dto.Flight
import api.dto.MembershipFlight
import api.dto.ReservationFlight
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.model.BaggageInformation
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.api.model.LegStatus
import com.lorberix.mea.pegasus.api.model.SeatRefundTypeEnum
import java.time.LocalDateTime

/**
 * As a data class, equals and hashCode compare every constructor property, including the whole
 * connectedFlight chain and the three var properties flexAdded, notValidAfter and segmentStatus.
 * Changing one of those vars after the object is placed in a hash-based set or map changes its
 * hash. copy() is shallow, so nested objects such as fare and connectedFlight are shared with the
 * original. Only segmentId, airline and flightNumber are non-null strings, and the parcel reader
 * asserts them with !! to match.
 */
data class PgsFlight(
    val departureDateTime: LocalDateTime?,
    val departureLocation: PortLocation?,
    val arrivalDateTime: LocalDateTime?,
    val arrivalLocation: PortLocation?,
    val hasConnectedFlight: Boolean = false,
    val segmentId: String,
    val useBeyondFare: Boolean = false,
    val nextDayFlight: Boolean = false,
    val fare: FlightFare? = null,
    val connectedFlight: PgsFlight? = null,
    val connectedLabel: TranslatableString? = null,
    val airline: String,
    val flightNumber: String,
    val message: PgsFlightMessage? = null,
    val domestic: Boolean = false,
    val fakeDomestic: Boolean = false,
    val otherCarrier: TranslatableString? = null,
    val nextDayFlightLabel: TranslatableString? = null,
    val remainingTime: TranslatableString? = null,
    val bundleId: String? = null,
    val bundleName: TranslatableString? = null,
    val bundleType: String? = null,
    val reservationClass: String? = null,
    val allowInvoluntaryRefund: Boolean = false,
    val ssrInfo: ReservationSsrInfo? = null,
    val checkInInfo: PgsFlightCheckin? = null,
    val masterFlight: Boolean = false,
    val addOnFlight: Boolean = false,
    val changeAndCancellationRight: String? = null,
    val changeAndCancellationRightName: TranslatableString? = null,
    var flexAdded: Boolean = false,
    val pnrLegId: String? = null,
    val openFlight: Boolean = false,
    var notValidAfter: LocalDateTime? = null,
    val apisNationality: String? = null,
    val tagList: List<FlightTagType> = emptyList(),
    val flown: Boolean = false,
    val standByTime: TranslatableString? = null,
    val refundFree: Boolean = false,
    val legId: String? = null,
    val checkHesCode: Boolean = false,
    val allowInvoluntaryReissue: Boolean = false,
    val allowInvoluntaryOpen: Boolean = false,
    var segmentStatus: String? = null,
    val legStatus: LegStatus? = null,
    val cheapestFlight: Boolean = false,
    val volCancelledFlight: Boolean = false,
    val waitingInfo: String? = null,
    val displayCheckinButton: Boolean = false,
    val displayBarcodeButton: Boolean = false,
    val seatInfo: SeatInfo? = null,
    val seatRefundType: String? = null,
    val ssrAction: SsrAction? = null,
    val passengerSsrDetailList: List<PassengerSsr>? = null,
    val expressBaggageAvailable: Boolean? = null,
    val passengerRemainingMealLimitList: List<PassengerRemainingMealLimit>? = null,
    val displayMandatorySsrSelection: Boolean? = null,
    val missingSsrList: List<PgsMissingSsr>? = null,
    val departureOffsetDateTime: String? = null,
    val arrivalOffsetDateTime: String? = null,
    val boardingOffsetDateTime: String? = null,
    val baggageInformation: BaggageInformation? = null,
    val flightDuration: TranslatableString? = null,
    val boardingEndTime: LocalDateTime? = null,
    val restingUnitAvailable: Boolean? = null,
    val cabinBaggageDomestic: Boolean? = null,
    val flightPassed: Boolean? = null,
    val action: PgsTravelAction? = null,
    val bundleColorHex: String? = null,
    val bundleFareId: String? = null,
    val bundleDisplayMasterType: String? = null,
    val remainingDays: Int? = null,
    val remainingDaysToCheckin: Int? = null,
    val displayBoardingDetailsModule: Boolean? = null,
    val baggageDropDuration: String? = null,
    val kioskAvailableDeparturePort: Boolean? = null,
    val estimatedDepartureDateTime: LocalDateTime? = null,
    val defaultBoardingCloseTime: LocalDateTime? = null,
    val defaultBoardingTime: LocalDateTime? = null,
    val delayTimeInMinutes: Int? = null
) : Parcelable {
    // Takes positional arguments up to remainingTime and named arguments after that. Inserting or
    // reordering a primary-constructor parameter before remainingTime silently shifts these
    // arguments. reservationClass is taken from fare.reservationClass, so it is null whenever fare
    // is null.
    constructor(flight: Flight) : this(
        flight.departureDateTime,
        PortLocation(flight.departureLocation),
        flight.arrivalDateTime,
        PortLocation(flight.arrivalLocation),
        BooleanUtils.isTrue(flight.hasConnectedFlight),
        flight.segmentId,
        BooleanUtils.isTrue(flight.useBeyondFare),
        BooleanUtils.isTrue(flight.nextDayFlight),
        flight.fare?.let { FlightFare(it) },
        flight.connectedFlight?.let { PgsFlight(it) },
        flight.connectedLabel?.let { TranslatableString(it) },
        flight.airline,
        flight.flightNo,
        flight.message?.let { PgsFlightMessage(it) },
        BooleanUtils.isTrue(flight.domestic),
        BooleanUtils.isTrue(flight.fakeDomestic),
        flight.otherCarrier?.let { TranslatableString(it) },
        flight.nextDayFlightLabel?.let { TranslatableString(it) },
        flight.remainingTime?.let { TranslatableString(it) },
        reservationClass = flight.fare?.reservationClass,
        refundFree = BooleanUtils.isTrue(flight.refundFree),
        cheapestFlight = BooleanUtils.isTrue(flight.cheapestFlight),
        waitingInfo = flight.waitingInfo,
        baggageInformation = flight.baggageInformation,
        tagList = flight.tagList ?: emptyList(),
        standByTime = flight.standbyTime?.let { TranslatableString(it) },
        flightDuration = flight.flightDuration?.let { TranslatableString(it) }
    )

    // Every nullable source field is tolerated here. Missing locations stay null, while a null
    // segmentId, airline or flightNo becomes an empty string so that the non-null properties can
    // be filled. changeAndCancellationRight is also replaced by "" when null, so a leg built here
    // never has it null. checkInInfo is always created and holds only the two mobile check-in
    // flags, each false when the source is null. seatRefundType keeps the enum's value string
    // rather than the enum. fare, message, nextDayFlight and the boarding timing fields are not
    // mapped and keep their defaults.
    constructor(flight: ReservationFlight) : this(
        flight.departureDateTime,
        flight.departureLocation?.let { PortLocation(it) },
        flight.arrivalDateTime,
        flight.arrivalLocation?.let { PortLocation(it) },
        BooleanUtils.isTrue(flight.hasConnectedFlight),
        flight.segmentId ?: "",
        BooleanUtils.isTrue(flight.useBeyondFare),
        connectedFlight = flight.connectedFlight?.let { PgsFlight(it) },
        connectedLabel = flight.connectedLabel?.let { TranslatableString(it) },
        airline = flight.airline ?: "",
        flightNumber = flight.flightNo ?: "",
        domestic = BooleanUtils.isTrue(flight.domestic),
        fakeDomestic = BooleanUtils.isTrue(flight.fakeDomestic),
        otherCarrier = flight.otherCarrier?.let { TranslatableString(it) },
        bundleId = flight.bundleId,
        bundleName = flight.bundleName?.let { TranslatableString(it) },
        bundleType = getBundleLabel(flight.bundleName),
        reservationClass = flight.reservationClass,
        allowInvoluntaryRefund = BooleanUtils.isTrue(flight.allowInvoluntaryRefund),
        ssrInfo = flight.ssrInfo?.let { ReservationSsrInfo(it) },
        checkInInfo = PgsFlightCheckin(mobileCheckinOpen = BooleanUtils.isTrue(flight.mobileCheckinOpen), mobileCheckinAvailable = BooleanUtils.isTrue(flight.mobileCheckinAvailable)),
        masterFlight = BooleanUtils.isTrue(flight.masterFlight),
        addOnFlight = BooleanUtils.isTrue(flight.addOnFlight),
        changeAndCancellationRight = flight.changeAndCancellationRight ?: "",
        changeAndCancellationRightName = flight.changeAndCancellationRightName?.let { TranslatableString(it) },
        flexAdded = BooleanUtils.isTrue(flight.flexAdded),
        pnrLegId = flight.pnrLegId,
        openFlight = BooleanUtils.isTrue(flight.openFlight),
        notValidAfter = flight.notValidAfter,
        flown = BooleanUtils.isTrue(flight.flown),
        legId = flight.legId,
        allowInvoluntaryReissue = BooleanUtils.isTrue(flight.allowInvoluntaryReissue),
        allowInvoluntaryOpen = BooleanUtils.isTrue(flight.allowInvoluntaryOpen),
        segmentStatus = flight.segmentStatus,
        displayCheckinButton = BooleanUtils.isTrue(flight.displayCheckinButton),
        displayBarcodeButton = BooleanUtils.isTrue(flight.displayBarcodeButton),
        seatInfo = flight.seatInfo?.let { SeatInfo(it) },
        seatRefundType = flight.seatRefundType?.value,
        ssrAction = flight.ssrAction?.let { SsrAction(it) },
        passengerSsrDetailList = flight.passengerSsrDetailList?.map { PassengerSsr(it) },
        expressBaggageAvailable = flight.expressBaggageAvailable,
        passengerRemainingMealLimitList = flight.passengerRemainingMealLimitList?.map { PassengerRemainingMealLimit(it) },
        displayMandatorySsrSelection = flight.displayMandatorySsrSelection,
        restingUnitAvailable = flight.restingUnitAvailable,
        flightDuration = flight.flightDuration?.let { TranslatableString(it) },
        cabinBaggageDomestic = flight.cabinBaggageDomestic,
        flightPassed = flight.flightPassed,
        action = flight.action?.let { PgsTravelAction(it) },
        bundleColorHex = flight.bundleColor,
        bundleFareId = flight.bundleFareId,
        bundleDisplayMasterType = flight.bundleDisplayMasterType,
        remainingDays = flight.remainingDays,
        remainingDaysToCheckin = flight.remainingDaysToCheckin,
        displayBoardingDetailsModule = flight.displayBoardingDetailsModule,
        baggageDropDuration = flight.baggageDropDuration,
        kioskAvailableDeparturePort = flight.kioskAvailableDeparturePort,
    )

    // Builds a single leg for the check-in flow. No connected flight is mapped, so
    // hasConnectedFlight stays false and getFlightChain returns just this leg. Both locations are
    // wrapped directly, without a null check, and the check-in details come from
    // PgsFlightCheckin(flight). The departure, arrival and boarding offset times are kept as the
    // raw strings from the DTO, alongside the LocalDateTime fields for boarding end, estimated
    // departure and the default boarding times.
    constructor(flight: CheckinFlight) : this(
        flight.departureDateTime,
        PortLocation(flight.departureLocation),
        flight.arrivalDateTime,
        PortLocation(flight.arrivalLocation),
        segmentId = flight.segmentId,
        airline = flight.airline,
        flightNumber = flight.flightNo,
        domestic = BooleanUtils.isTrue(flight.domestic),
        fakeDomestic = BooleanUtils.isTrue(flight.fakeDomestic),
        checkInInfo = PgsFlightCheckin(flight),
        openFlight = BooleanUtils.isTrue(flight.openFlight),
        apisNationality = flight.apisNationality,
        checkHesCode = BooleanUtils.isTrue(flight.checkHesCode),
        departureOffsetDateTime = flight.departureOffsetDateTime,
        arrivalOffsetDateTime = flight.arrivalOffsetDateTime,
        boardingOffsetDateTime = flight.boardingOffsetDateTime,
        flightDuration = flight.flightDuration?.let { TranslatableString(it) },
        boardingEndTime = flight.boardingEndTime,
        estimatedDepartureDateTime = flight.estimatedDepartureDateTime,
        defaultBoardingCloseTime = flight.defaultBoardingCloseTime,
        defaultBoardingTime = flight.defaultBoardingTime,
        delayTimeInMinutes = flight.delayTimeInMinutes
    )

    // Maps a membership history leg. Only the routing, carrier, leg identity and status fields are
    // set, and everything else keeps its default. For flightDuration the TranslatableString is
    // built first and then dropped by takeIf when the source duration is null, so the property is
    // null exactly when the DTO has no duration.
    constructor(flight: MembershipFlight) : this(
        flight.departureDateTime,
        PortLocation(flight.departureLocation),
        flight.arrivalDateTime,
        PortLocation(flight.arrivalLocation),
        segmentId = flight.segmentId,
        airline = flight.airline,
        flightNumber = flight.flightNo,
        openFlight = BooleanUtils.isTrue(flight.openFlight),
        legId = flight.legId,
        legStatus = flight.legStatus,
        volCancelledFlight = BooleanUtils.isTrue(flight.volCancelledFlight),
        flightDuration = TranslatableString(flight.flightDuration).takeIf { flight.flightDuration != null }
    )

    // Checks every leg of the chain, not only this one. A leg counts only if its ssrInfo and
    // ssrGroupList are both present and one group has the given ssrType; the == true comparison
    // turns a null result into false. For a chain A to B where only B has the type, the result is
    // true.
    fun hasSsr(ssrType: SsrType2): Boolean = getFlightChain().any { flight ->
        flight.ssrInfo?.ssrGroupList?.any { ssr -> ssr.ssrType == ssrType } == true
    }

    // Reduced DTO that keeps only routing, carrier and segment fields. Recurses through
    // connectedFlight, so the whole chain is converted. The zone ids are not held here and go as
    // null.
    fun toDmFlight(): ADReservationFlight = ADReservationFlight(
        departureDateTime = this.departureDateTime,
        departureZoneId = null,
        arrivalZoneId = null,
        departureLocation = departureLocation?.toPortSummaryDto(),
        arrivalDateTime = this.arrivalDateTime,
        arrivalLocation = arrivalLocation?.toPortSummaryDto(),
        hasConnectedFlight = this.hasConnectedFlight,
        connectedFlight = connectedFlight?.toDmFlight(),
        airline = this.airline,
        flightNo = this.flightNumber,
        domestic = domestic,
        segmentStatus = segmentStatus,
        reservationClass = reservationClass
    )

    // Plain concatenation with no separator, so an airline "XY" and a flight number "123" give
    // "XY123". When either part is empty, only the other part remains.
    val fullFlightNumber: String
        get() = "$airline$flightNumber"

    // Builds a summary from this leg only and ignores connectedFlight. A null reservationClass
    // becomes "", and addOn is false when fare or its addOn flag is null. bundleType comes from
    // the parameter, not from this.bundleType, so calling it without an argument leaves the
    // summary's bundleType null.
    fun toBundleSummary(bundleType: String? = null) = PGSFlightFlex(
        segmentId = this.segmentId,
        reservationClass = this.reservationClass ?: "",
        addOn = BooleanUtils.isTrue(this.fare?.addOn),
        hasConnectedFlight = this.hasConnectedFlight,
        departureLocation = this.departureLocation,
        arrivalLocation = this.arrivalLocation,
        departureDateTime = this.departureDateTime,
        bundleType = bundleType,
    )

    // Returns this leg followed by every connected leg in order. It follows connectedFlight until
    // that is null and ignores hasConnectedFlight. For A linked to B linked to C the result is [A,
    // B, C], and an unconnected leg gives [this]. A new list is created on each call, so callers
    // may change it without affecting the flights.
    fun getFlightChain(): ArrayList<PgsFlight> {
        val chain = ArrayList<PgsFlight>()
        chain.add(this)
        var link = connectedFlight
        while (link != null) {
            chain.add(link)
            link = link.connectedFlight
        }
        return chain
    }

    // Follows connectedFlight to the end of the chain and returns the final leg, or this when
    // there is no connection. Because connectedFlight is a val, the !! after the null check in the
    // loop condition cannot fail.
    fun getLastConnectedFlight(): PgsFlight {
        var flight = this
        var lastFlight = flight
        while (flight.connectedFlight != null) {
            flight = flight.connectedFlight!!
            lastFlight = flight
        }
        return lastFlight
    }

    // Unlike getFlightChain, this holds at most two legs. It contains this leg, plus the directly
    // connected leg only when hasConnectedFlight is true and connectedFlight is non-null. In a
    // chain A to B to C it returns [A, B]. If the flag is false while a connected flight exists,
    // only [A] is returned. A new mutable list is built on each access.
    val segments get() = mutableListOf<PgsFlight>().also { list ->
        list.add(this)
        if (hasConnectedFlight)
            connectedFlight?.let { list.add(it) }
    }


    // Converts back to the reservation leg DTO, recursing into connectedFlight. The zone ids, the
    // web check-in flags and the action are sent as null because this class does not hold them.
    fun toLegDto(): ReservationFlight = ReservationFlight(
        masterFlight = this.masterFlight,
        addOnFlight = this.addOnFlight,
        flexAdded = this.flexAdded,
        openFlight = this.openFlight,
        flown = this.flown,
        flightPassed = flightPassed,
        fakeDomestic = fakeDomestic,
        allowInvoluntaryRefund = allowInvoluntaryRefund,
        allowInvoluntaryReissue = allowInvoluntaryReissue,
        allowInvoluntaryOpen = allowInvoluntaryOpen,
        displayCheckinButton = displayCheckinButton,
        displayBarcodeButton = displayBarcodeButton,
        restingUnitAvailable = restingUnitAvailable,
        expressBaggageAvailable = BooleanUtils.isTrue(expressBaggageAvailable),
        departureDateTime = departureDateTime,
        departureZoneId = null,
        departureLocation = departureLocation?.toPortLocationDto(),
        arrivalDateTime = arrivalDateTime,
        arrivalZoneId = null,
        arrivalLocation = arrivalLocation?.toPortLocationDto(),
        hasConnectedFlight = this.hasConnectedFlight,
        connectedFlight = connectedFlight?.toLegDto(),
        connectedLabel = connectedLabel?.toApiTranslatableString(),
        airline = this.airline,
        flightNo = this.flightNumber,
        domestic = domestic,
        cabinBaggageDomestic = cabinBaggageDomestic,
        segmentId = this.segmentId,
        segmentStatus = segmentStatus,
        bundleId = bundleId,
        bundleFareId = bundleFareId,
        bundleName = bundleName?.toApiTranslatableString(),
        bundleDisplayMasterType = bundleDisplayMasterType,
        bundleColor = bundleColorHex,
        useBeyondFare = useBeyondFare,
        reservationClass = this.reservationClass,
        mobileCheckinAvailable = checkInInfo?.mobileCheckinAvailable,
        mobileCheckinOpen = checkInInfo?.mobileCheckinOpen,
        webCheckinAvailable = null,
        webCheckinOpen = null,
        ssrInfo = ssrInfo?.toDto(),
        pnrLegId = pnrLegId,
        legId = legId,
        changeAndCancellationRight = changeAndCancellationRight,
        changeAndCancellationRightName = changeAndCancellationRightName?.toApiTranslatableString(),
        otherCarrier = otherCarrier?.toApiTranslatableString(),
        checkinInfo = checkInInfo?.checkinInfo?.toApiTranslatableString(),
        seatRefundType = seatRefundType?.let { SeatRefundTypeEnum.valueOf(it) },
        passengerSsrDetailList = passengerSsrDetailList?.map { it.toRequest() },
        passengerRemainingMealLimitList = passengerRemainingMealLimitList?.map { it.toSource() },
        ssrAction = ssrAction?.toSsrAction(),
        seatInfo = seatInfo?.toData(),
        displayMandatorySsrSelection = displayMandatorySsrSelection,
        notValidAfter = notValidAfter,
        remainingDays = remainingDays,
        flightDuration = flightDuration?.toApiTranslatableString(),
        remainingDaysToCheckin = remainingDaysToCheckin,
        displayBoardingDetailsModule = displayBoardingDetailsModule,
        baggageDropDuration = baggageDropDuration,
        kioskAvailableDeparturePort = kioskAvailableDeparturePort,
        action = null,
    )

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents(): Int = 0

    // PgsFlightCreator.createFromParcel reads this layout back field by field, so any field that
    // is added, removed or reordered must change at the same spot in both. Nullable nested
    // objects, enums, lists and boxed values are preceded by an int marker: 0 for null, 1 for
    // present. Strings and LocalDateTime values carry no marker because writeString and
    // writeSerializable encode null themselves.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // LocalDateTime is Serializable, so it is written with Java serialization, and the reader
        // casts the result back with as LocalDateTime?.
        dest.writeSerializable(this.departureDateTime)
        // A null location writes only 0. A present one writes 1 followed by the location's own
        // fields, which PortLocation.CREATOR reads back once the reader has consumed the marker.
        if (this.departureLocation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.departureLocation.writeToParcel(dest, flags)
        }
        dest.writeSerializable(this.arrivalDateTime)
        if (this.arrivalLocation == null) dest.writeInt(0) else {
            dest.writeInt(1)
            this.arrivalLocation.writeToParcel(dest, flags)
        }

        // Each non-null boolean takes one int, and the reader maps any non-zero value to true.
        dest.writeInt(if (this.hasConnectedFlight) 1 else 0)
        // segmentId is non-null in the class, and the reader asserts the read string with !!, so
        // this slot must never hold null.
        dest.writeString(this.segmentId)
        dest.writeInt(if (this.useBeyondFare) 1 else 0)
        dest.writeInt(if (this.nextDayFlight) 1 else 0)

        // Among the mapping constructors, only the Flight one fills fare, so legs from other
        // sources write just the 0 marker here.
        if (this.fare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.fare.writeToParcel(dest, flags)
        }

        // The marker lets the reader stop at the end of the chain, because the last leg writes 0
        // here for its missing connection.
        if (this.connectedFlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Recursive: the whole connected chain is written inline, and the reader rebuilds it
            // through PgsFlight.CREATOR.
            this.connectedFlight.writeToParcel(dest, flags)
        }

        if (this.connectedLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.connectedLabel.writeToParcel(dest, flags)
        }

        // airline and flightNumber follow the same non-null rule as segmentId, and the reader's !!
        // would throw if either slot held null.
        dest.writeString(this.airline)
        dest.writeString(this.flightNumber)

        // Like fare, message is mapped only from the Flight DTO.
        if (this.message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.message.writeToParcel(dest, flags)
        }

        dest.writeInt(if (this.domestic) 1 else 0)
        dest.writeInt(if (this.fakeDomestic) 1 else 0)

        if (this.otherCarrier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.otherCarrier.writeToParcel(dest, flags)
        }

        if (this.nextDayFlightLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.nextDayFlightLabel.writeToParcel(dest, flags)
        }

        if (this.remainingTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.remainingTime.writeToParcel(dest, flags)
        }

        // bundleId may be null, and writeString stores that null in the parcel itself, so no extra
        // marker is written.
        dest.writeString(this.bundleId)

        if (this.bundleName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.bundleName.writeToParcel(dest, flags)
        }

        // bundleType and reservationClass are read back with readString in this same order, so
        // swapping these two writes would silently swap their values.
        dest.writeString(this.bundleType)
        dest.writeString(this.reservationClass)
        dest.writeInt(if (this.allowInvoluntaryRefund) 1 else 0)

        if (this.ssrInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.ssrInfo.writeToParcel(dest, flags)
        }

        if (this.checkInInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.checkInInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(if (this.masterFlight) 1 else 0)
        dest.writeInt(if (this.addOnFlight) 1 else 0)
        // changeAndCancellationRight is nullable but is written without a marker, relying on
        // writeString's own null handling.
        dest.writeString(this.changeAndCancellationRight)

        if (this.changeAndCancellationRightName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.changeAndCancellationRightName.writeToParcel(dest, flags)
        }

        // flexAdded is a var, so the value written is whatever it holds at parceling time, not the
        // value it was built with.
        dest.writeInt(if (this.flexAdded) 1 else 0)
        dest.writeString(this.pnrLegId)
        dest.writeInt(if (this.openFlight) 1 else 0)
        // notValidAfter is also a var and is written in its current state.
        dest.writeSerializable(this.notValidAfter)
        dest.writeString(this.apisNationality)
        // The tag list is written as a count followed by each tag's enum name, so an empty list
        // takes a single int 0, and two tags write the int 2 and then the two names. The reader
        // rebuilds the tags with FlightTagType.valueOf, so only names of existing enum constants
        // can be read back.
        dest.writeInt(tagList.size)
        tagList.forEach { tag ->
            dest.writeString(tag.name)
        }
        dest.writeInt(if (this.flown) 1 else 0)

        if (this.standByTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.standByTime.writeToParcel(dest, flags)
        }

        dest.writeInt(if (this.refundFree) 1 else 0)
        dest.writeString(this.legId)
        dest.writeInt(if (this.checkHesCode) 1 else 0)
        dest.writeInt(if (this.allowInvoluntaryReissue) 1 else 0)
        dest.writeInt(if (this.allowInvoluntaryOpen) 1 else 0)
        // segmentStatus is the third var property and is written in its current state.
        dest.writeString(this.segmentStatus)

        // legStatus is an enum, written as its name behind a marker, and the reader rebuilds it
        // with LegStatus.valueOf.
        if (this.legStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.legStatus.name)
        }

        dest.writeInt(if (this.cheapestFlight) 1 else 0)
        dest.writeInt(if (this.volCancelledFlight) 1 else 0)
        dest.writeString(this.waitingInfo)
        dest.writeInt(if (this.displayCheckinButton) 1 else 0)
        dest.writeInt(if (this.displayBarcodeButton) 1 else 0)

        if (this.seatInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.seatInfo.writeToParcel(dest, flags)
        }

        // seatRefundType is held as a plain string here, so it needs no marker.
        dest.writeString(this.seatRefundType)

        if (this.ssrAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.ssrAction.writeToParcel(dest, flags)
        }

        // Lists use a marker, then the size, then each element, which keeps null and empty
        // distinct. Null writes 0, an empty list writes 1 then 0, and a list of three writes 1, 3
        // and the three elements.
        if (this.passengerSsrDetailList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.passengerSsrDetailList.size)
            this.passengerSsrDetailList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // A nullable boolean takes up to two ints so that all three states survive. Null writes 0,
        // false writes 1 then 0, and true writes 1 then 1.
        if (this.expressBaggageAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.expressBaggageAvailable) 1 else 0)
        }

        // Meal limits use the same marker, size and elements layout as the SSR detail list above.
        if (this.passengerRemainingMealLimitList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.passengerRemainingMealLimitList.size)
            this.passengerRemainingMealLimitList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (this.displayMandatorySsrSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.displayMandatorySsrSelection) 1 else 0)
        }

        // None of the four mapping constructors fills missingSsrList, so it is set only through
        // the primary constructor or copy(). It still round-trips through the parcel here.
        if (this.missingSsrList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.missingSsrList.size)
            this.missingSsrList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // The three offset date-times are raw strings, not parsed values, and are read back as
        // strings.
        dest.writeString(this.departureOffsetDateTime)
        dest.writeString(this.arrivalOffsetDateTime)
        dest.writeString(this.boardingOffsetDateTime)

        // baggageInformation is written as its enum name and read back through
        // BaggageInformation.valueOf.
        if (this.baggageInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.baggageInformation.name)
        }

        if (this.flightDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.flightDuration.writeToParcel(dest, flags)
        }

        // Like the other LocalDateTime fields, boardingEndTime is written without a marker.
        dest.writeSerializable(this.boardingEndTime)

        if (this.restingUnitAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.restingUnitAvailable) 1 else 0)
        }

        if (this.cabinBaggageDomestic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.cabinBaggageDomestic) 1 else 0)
        }

        if (this.flightPassed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.flightPassed) 1 else 0)
        }

        if (this.action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.action.writeToParcel(dest, flags)
        }

        dest.writeString(this.bundleColorHex)
        dest.writeString(this.bundleFareId)
        dest.writeString(this.bundleDisplayMasterType)

        // Nullable Ints also get a marker so that zero and null stay different. Null writes 0,
        // while a value of 0 writes 1 then 0.
        if (this.remainingDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.remainingDays)
        }

        if (this.remainingDaysToCheckin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.remainingDaysToCheckin)
        }

        if (this.displayBoardingDetailsModule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.displayBoardingDetailsModule) 1 else 0)
        }

        dest.writeString(this.baggageDropDuration)

        if (this.kioskAvailableDeparturePort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.kioskAvailableDeparturePort) 1 else 0)
        }

        // Only the check-in mapping fills these three date-times. They are written in this order,
        // which the reader matches.
        dest.writeSerializable(this.estimatedDepartureDateTime)
        dest.writeSerializable(this.defaultBoardingCloseTime)
        dest.writeSerializable(this.defaultBoardingTime)

        // delayTimeInMinutes is the last slot, so a field appended after it must also be read last
        // in createFromParcel.
        if (this.delayTimeInMinutes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.delayTimeInMinutes)
        }
    }

    // Reads the layout that writeToParcel produces. Kotlin evaluates call arguments in the order
    // they are written at the call site, named ones included. The order of the named arguments
    // below therefore sets the read order, and it must match the write order rather than the order
    // of the constructor parameters.
    class PgsFlightCreator : Parcelable.Creator<PgsFlight> {
        override fun createFromParcel(parcel: Parcel): PgsFlight =
            PgsFlight(
                departureDateTime = parcel.readSerializable() as LocalDateTime?,
                departureLocation = if (parcel.readInt() == 0) null else {
                    // The presence marker has already been consumed by the if, so
                    // PortLocation.CREATOR starts at the location's own data.
                    PortLocation.CREATOR.createFromParcel(parcel)
                },
                arrivalDateTime = parcel.readSerializable() as LocalDateTime?,
                arrivalLocation = if (parcel.readInt() == 0) null else {
                    PortLocation.CREATOR.createFromParcel(parcel)
                },
                hasConnectedFlight = parcel.readInt() != 0,
                segmentId = parcel.readString()!!,
                useBeyondFare = parcel.readInt() != 0,
                nextDayFlight = parcel.readInt() != 0,
                fare = if (parcel.readInt() == 0) null else {
                    FlightFare.CREATOR.createFromParcel(parcel)
                },
                connectedFlight = if (parcel.readInt() == 0) null else {
                    // Reads the nested leg with the same creator, rebuilding the whole chain
                    // recursively. hasConnectedFlight was read separately above and is not derived
                    // from this result.
                    PgsFlight.CREATOR.createFromParcel(parcel)
                },
                connectedLabel = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                airline = parcel.readString()!!,
                flightNumber = parcel.readString()!!,
                message = if (parcel.readInt() == 0) null else {
                    PgsFlightMessage.CREATOR.createFromParcel(parcel)
                },
                domestic = parcel.readInt() != 0,
                fakeDomestic = parcel.readInt() != 0,
                otherCarrier = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                nextDayFlightLabel = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                remainingTime = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                bundleId = parcel.readString(),
                bundleName = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                bundleType = parcel.readString(),
                reservationClass = parcel.readString(),
                allowInvoluntaryRefund = parcel.readInt() != 0,
                ssrInfo = if (parcel.readInt() == 0) null else {
                    ReservationSsrInfo.CREATOR.createFromParcel(parcel)
                },
                checkInInfo = if (parcel.readInt() == 0) null else {
                    PgsFlightCheckin.CREATOR.createFromParcel(parcel)
                },
                masterFlight = parcel.readInt() != 0,
                addOnFlight = parcel.readInt() != 0,
                changeAndCancellationRight = parcel.readString(),
                changeAndCancellationRightName = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                flexAdded = parcel.readInt() != 0,
                pnrLegId = parcel.readString(),
                openFlight = parcel.readInt() != 0,
                notValidAfter = parcel.readSerializable() as LocalDateTime?,
                apisNationality = parcel.readString(),
                tagList = let {
                    // Reads the count that writeToParcel wrote, then that many enum names.
                    val tagListSize = parcel.readInt()
                    val list = mutableListOf<FlightTagType>()
                    repeat(tagListSize) {
                        // readString()!! throws if the slot is null. valueOf throws
                        // IllegalArgumentException for a name that is not a FlightTagType
                        // constant.
                        val tag = FlightTagType.valueOf(parcel.readString()!!)
                        list.add(tag)
                    }
                    list
                },
                flown = parcel.readInt() != 0,
                standByTime = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                refundFree = parcel.readInt() != 0,
                legId = parcel.readString(),
                checkHesCode = parcel.readInt() != 0,
                allowInvoluntaryReissue = parcel.readInt() != 0,
                allowInvoluntaryOpen = parcel.readInt() != 0,
                segmentStatus = parcel.readString(),
                legStatus = if (parcel.readInt() == 0) null else {
                    // legStatus is rebuilt from its name, and the name is read only when the
                    // marker is non-zero.
                    LegStatus.valueOf(parcel.readString()!!)
                },
                cheapestFlight = parcel.readInt() != 0,
                volCancelledFlight = parcel.readInt() != 0,
                waitingInfo = parcel.readString(),
                displayCheckinButton = parcel.readInt() != 0,
                displayBarcodeButton = parcel.readInt() != 0,
                seatInfo = if (parcel.readInt() == 0) null else {
                    SeatInfo.CREATOR.createFromParcel(parcel)
                },
                seatRefundType = parcel.readString(),
                ssrAction = if (parcel.readInt() == 0) null else {
                    SsrAction.CREATOR.createFromParcel(parcel)
                },
                passengerSsrDetailList = if (parcel.readInt() == 0) null else let {
                    // After the marker, the size is read and used to pre-size the list before that
                    // many elements are read.
                    val size = parcel.readInt()
                    val list = ArrayList<PassengerSsr>(size)
                    repeat(size) {
                        // The element creator's result is asserted non-null with !!, so a null
                        // element fails here with a NullPointerException.
                        list.add(
                            PassengerSsr.CREATOR.createFromParcel(parcel)!!
                        )
                    }
                    list
                },
                expressBaggageAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                passengerRemainingMealLimitList = if (parcel.readInt() == 0) null else let {
                    // Same layout as the SSR detail list: the marker, then the size, then each
                    // meal-limit element.
                    val size = parcel.readInt()
                    val list = ArrayList<PassengerRemainingMealLimit>(size)
                    repeat(size) {
                        list.add(
                            PassengerRemainingMealLimit.CREATOR.createFromParcel(parcel)!!
                        )
                    }
                    list
                },
                displayMandatorySsrSelection = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                missingSsrList = if (parcel.readInt() == 0) null else let {
                    // missingSsrList is read with the same size-then-elements layout, adding each
                    // element without a non-null assertion.
                    val size = parcel.readInt()
                    val list = ArrayList<PgsMissingSsr>(size)
                    repeat(size) {
                        list.add(
                            PgsMissingSsr.CREATOR.createFromParcel(parcel)
                        )
                    }
                    list
                },
                departureOffsetDateTime = parcel.readString(),
                arrivalOffsetDateTime = parcel.readString(),
                boardingOffsetDateTime = parcel.readString(),
                baggageInformation = if (parcel.readInt() == 0) null else {
                    // Rebuilds the enum from the name written by writeToParcel, and valueOf throws
                    // for an unknown name.
                    BaggageInformation.valueOf(parcel.readString()!!)
                },
                flightDuration = if (parcel.readInt() == 0) null else {
                    TranslatableString.CREATOR.createFromParcel(parcel)
                },
                boardingEndTime = parcel.readSerializable() as LocalDateTime?,
                restingUnitAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                cabinBaggageDomestic = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                flightPassed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                action = if (parcel.readInt() == 0) null else {
                    PgsTravelAction.CREATOR.createFromParcel(parcel)
                },
                bundleColorHex = parcel.readString(),
                bundleFareId = parcel.readString(),
                bundleDisplayMasterType = parcel.readString(),
                remainingDays = if (parcel.readInt() == 0) null else parcel.readInt(),
                remainingDaysToCheckin = if (parcel.readInt() == 0) null else parcel.readInt(),
                displayBoardingDetailsModule = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                baggageDropDuration = parcel.readString(),
                kioskAvailableDeparturePort = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                estimatedDepartureDateTime = parcel.readSerializable() as LocalDateTime?,
                defaultBoardingCloseTime = parcel.readSerializable() as LocalDateTime?,
                defaultBoardingTime = parcel.readSerializable() as LocalDateTime?,
                delayTimeInMinutes = if (parcel.readInt() == 0) null else parcel.readInt()
            )


        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<PgsFlight?> =
            arrayOfNulls(size)

    }

    // Android looks up a Parcelable's creator through a static field named CREATOR. @JvmField
    // exposes this property as that static field on PgsFlight rather than behind a companion
    // getter, which unparceling needs.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsFlight> = PgsFlightCreator()
    }
}
