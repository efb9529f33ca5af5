/*
 * Builds a parcelable reservation model from four kinds of API responses and round-trips it
 * through an Android Parcel. Each secondary constructor maps one response shape into the primary
 * constructor. It converts nested DTOs with their own wrapper constructors and fills only the
 * fields that response carries, leaving the rest at their defaults. writeToParcel and
 * ReservationCreator.createFromParcel must stay in lockstep: both walk the fields in declaration
 * order, so adding, removing or reordering a field needs the same change on both sides.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import api.dto.FilteredPnrResponse
import api.dto.FilteredPnrSecuredResponse
import api.dto.MemberPnr
import api.dto.ReservationDetailsResponse

import app.util4.BooleanUtils

/**
 * The defaults cover fields that only some responses supply; ticketNumberList is the only var, so
 * it alone can be replaced after construction.
 */
data class PgsReservationDetails(
    val passengerList: ArrayList<Passenger>,
    val contactPersonSummary: ContactInfo?,
    val pnrInfo: PgsPnrInfo?,
    val totalFare: FareAmount?,
    val totalFareDetailList: ArrayList<Fare>?,
    val departureFlight: PgsFlight? = null,
    val returnFlight: PgsFlight? = null,
    val flights: ArrayList<PgsFlight>? = null,
    var ticketNumberList: List<String>? = null,
    val insuranceAvailable: Boolean = false,
    val missingSsrList: List<PgsMissingSsr>? = null,
    val allSeatsCheckedIn: Boolean? = null,
    val insurancePassportNo: String? = null,
    val baggageDimensions: PgsBaggageDimensions? = null,
    val verificationRequired: Boolean? = null,
    val remainingDays: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsReservationDetails> = ReservationCreator()
    }

    /**
     * In the detail-response mapping, a null passenger list becomes an empty ArrayList rather than
     * null, and a missing passport number becomes an empty string. PgsBaggageDimensions is always
     * constructed here from the raw response value, so baggageDimensions is non-null on this path.
     * Flights land in departureFlight and returnFlight, leaving flights null.
     */
    constructor(response: ReservationDetailsResponse) : this(
        passengerList = ArrayList(response.passengerList.orEmpty().map { passengerResponse ->
            Passenger(passengerResponse)
        }),
        contactPersonSummary = response.contactPersonSummary?.let { summary -> ContactInfo(summary) },
        pnrInfo = response.pnrInfo?.let { info -> PgsPnrInfo(info) },
        totalFare = response.totalFare?.let { fare -> FareAmount(fare) },
        totalFareDetailList = response.totalFareDetailList?.let { details ->
            ArrayList(details.map { fare -> Fare(fare) })
        },
        departureFlight = response.departureFlight?.let { flight -> PgsFlight(flight) },
        returnFlight = response.returnFlight?.let { flight -> PgsFlight(flight) },
        ticketNumberList = response.ticketNumberList,
        insuranceAvailable = BooleanUtils.orFalse(response.insuranceAvailable),
        insurancePassportNo = response.insurancePassportNo ?: "",
        baggageDimensions = PgsBaggageDimensions(response.baggageDimension)
    )

    /**
     * The filtered-PNR mapping fills the flights list instead of the departure/return pair and
     * adds missing SSRs and the all-seats flag. insuranceAvailable stays false and
     * insurancePassportNo stays null.
     */
    constructor(response: FilteredPnrResponse) : this(
        passengerList = ArrayList(response.passengerList.orEmpty().map { passengerResponse ->
            Passenger(passengerResponse)
        }),
        contactPersonSummary = response.contactPersonSummary?.let { summary -> ContactInfo(summary) },
        pnrInfo = response.pnrInfo?.let { info ->
            PgsPnrInfo(info).apply {
                // These two are set inside apply on the new PgsPnrInfo, so they are attached only
                // when pnrInfo itself is present; surname comes from the first passenger and is
                // null when the list is empty or null.
                relatedPnrGroup = response.relatedPnrGroup?.let { group -> RelatedPnrGroup(group) }
                surname = response.passengerList?.firstOrNull()?.surname
            }
        },
        totalFare = response.totalFare?.let { fare -> FareAmount(fare) },
        totalFareDetailList = response.totalFareDetailList?.let { details ->
            ArrayList(details.map { fare -> Fare(fare) })
        },
        flights = response.flightList?.let { flightList ->
            ArrayList(flightList.map { flight -> PgsFlight(flight) })
        },
        ticketNumberList = response.ticketNumberList,
        missingSsrList = response.missingSsrList?.let { ssrList ->
            ArrayList(ssrList.map { ssr -> PgsMissingSsr(ssr) })
        },
        allSeatsCheckedIn = response.allSeatsCheckedIn,
        baggageDimensions = PgsBaggageDimensions(response.baggageDimension)
    )

    /**
     * This mirrors the filtered mapping but reads differently named fields, and it also carries
     * verificationRequired and remainingDays. baggageDimensions is not passed, so it stays null on
     * this path.
     */
    constructor(response: FilteredPnrSecuredResponse) : this(
        passengerList = ArrayList(response.passengers.orEmpty().map { passengerResponse ->
            Passenger(passengerResponse)
        }),
        contactPersonSummary = response.contactPersonSummary?.let { summary -> ContactInfo(summary) },
        pnrInfo = response.pnrInfo?.let { info ->
            PgsPnrInfo(info).apply {
                relatedPnrGroup = response.relatedPnrGroup?.let { group -> RelatedPnrGroup(group) }
                surname = response.passengers?.firstOrNull()?.surname
            }
        },
        totalFare = response.totalFare?.let { fare -> FareAmount(fare) },
        totalFareDetailList = response.totalFareDetailList?.let { details ->
            ArrayList(details.map { fare -> Fare(fare) })
        },
        flights = response.flights?.let { flightList ->
            ArrayList(flightList.map { flight -> PgsFlight(flight) })
        },
        ticketNumberList = response.ticketNumbers,
        missingSsrList = response.missingSsrs?.let { ssrList ->
            ArrayList(ssrList.map { ssr -> PgsMissingSsr(ssr) })
        },
        allSeatsCheckedIn = response.allSeatsCheckedIn,
        verificationRequired = response.verificationRequired,
        remainingDays = response.remainingDays
    )

    /**
     * Only pnrInfo is taken from the member record, with an empty passenger list and nulls
     * elsewhere; a null response still yields an object, with pnrInfo null as well.
     */
    constructor(response: MemberPnr?) : this(
        passengerList = ArrayList(),
        contactPersonSummary = null,
        pnrInfo = response?.pnrInfo?.let { info -> PgsPnrInfo(info) },
        totalFare = null,
        totalFareDetailList = null
    )

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a 0 (absent) or 1 (present) marker.
    override fun writeToParcel(dst: Parcel, flags: Int) {
        // The count is written with no presence marker because passengerList is never null;
        // createFromParcel reads it back to know how many passengers to rebuild.
        dst.writeInt(passengerList.size)
        passengerList.forEach { it.writeToParcel(dst, flags) }
        if (contactPersonSummary == null) dst.writeInt(0) else {
            dst.writeInt(1)
            contactPersonSummary.writeToParcel(dst, flags)
        }
        if (pnrInfo == null) dst.writeInt(0) else {
            dst.writeInt(1)
            pnrInfo.writeToParcel(dst, flags)
        }
        if (totalFare == null) dst.writeInt(0) else {
            dst.writeInt(1)
            totalFare.writeToParcel(dst, flags)
        }
        // Lists write marker, then size, then items: two fares produce 1, 2, fare, fare, while a
        // null list writes a single 0.
        if (totalFareDetailList == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(totalFareDetailList.size)
            totalFareDetailList.forEach { it.writeToParcel(dst, flags) }
        }
        if (departureFlight == null) dst.writeInt(0) else {
            dst.writeInt(1)
            departureFlight.writeToParcel(dst, flags)
        }
        if (returnFlight == null) dst.writeInt(0) else {
            dst.writeInt(1)
            returnFlight.writeToParcel(dst, flags)
        }
        if (flights == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(flights.size)
            flights.forEach { it.writeToParcel(dst, flags) }
        }
        // No marker here: writeStringList encodes null itself, and createStringArrayList on the
        // read side turns that back into null.
        dst.writeStringList(ticketNumberList)
        // This is a non-nullable Boolean written as a bare 0 or 1; the reader treats any non-zero
        // as true.
        dst.writeInt(if (insuranceAvailable) 1 else 0)
        if (missingSsrList == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(missingSsrList.size)
            missingSsrList.forEach { it.writeToParcel(dst, flags) }
        }
        // A nullable Boolean takes two ints, the marker then the value, so false writes 1, 0 and
        // null writes just 0.
        if (allSeatsCheckedIn == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(if (allSeatsCheckedIn) 1 else 0)
        }
        // writeString carries null directly, so the passport number needs no marker and readString
        // returns it as written.
        dst.writeString(insurancePassportNo)
        if (baggageDimensions == null) dst.writeInt(0) else {
            dst.writeInt(1)
            baggageDimensions.writeToParcel(dst, flags)
        }
        if (verificationRequired == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(if (verificationRequired) 1 else 0)
        }
        if (remainingDays == null) dst.writeInt(0) else {
            dst.writeInt(1)
            dst.writeInt(remainingDays)
        }
    }

    class ReservationCreator : Parcelable.Creator<PgsReservationDetails> {
        override fun createFromParcel(source: Parcel): PgsReservationDetails {
            // The reads depend on Kotlin evaluating arguments in the order they appear at the call
            // site, even when named. That is why the arguments must follow exactly the field order
            // that writeToParcel uses.
            return PgsReservationDetails(
                passengerList = ArrayList(source.readInt().let { count ->
                    (0 until count).map { Passenger.CREATOR.createFromParcel(source) }
                }),
                contactPersonSummary = if (source.readInt() == 0) null
                else ContactInfo.CREATOR.createFromParcel(source),
                pnrInfo = if (source.readInt() == 0) null
                else PgsPnrInfo.CREATOR.createFromParcel(source),
                totalFare = if (source.readInt() == 0) null
                else FareAmount.CREATOR.createFromParcel(source),
                totalFareDetailList = if (source.readInt() == 0) null
                else source.readInt().let { count ->
                    ArrayList((0 until count).map { Fare.CREATOR.createFromParcel(source) })
                },
                departureFlight = if (source.readInt() == 0) null
                else PgsFlight.CREATOR.createFromParcel(source),
                returnFlight = if (source.readInt() == 0) null
                else PgsFlight.CREATOR.createFromParcel(source),
                flights = if (source.readInt() == 0) null
                else source.readInt().let { count ->
                    ArrayList((0 until count).map { PgsFlight.CREATOR.createFromParcel(source) })
                },
                ticketNumberList = source.createStringArrayList(),
                insuranceAvailable = source.readInt() != 0,
                missingSsrList = if (source.readInt() == 0) null
                else source.readInt().let { count ->
                    ArrayList((0 until count).map { PgsMissingSsr.CREATOR.createFromParcel(source) })
                },
                allSeatsCheckedIn = if (source.readInt() == 0) null
                else source.readInt() != 0,
                insurancePassportNo = source.readString(),
                baggageDimensions = if (source.readInt() == 0) null
                else PgsBaggageDimensions.CREATOR.createFromParcel(source),
                verificationRequired = if (source.readInt() == 0) null
                else source.readInt() != 0,
                remainingDays = if (source.readInt() == 0) null
                else source.readInt()
            )
        }

        /**
         * Parcelable.Creator requires this for typed arrays, and every element starts as null.
         */
        override fun newArray(size: Int): Array<PgsReservationDetails?> {
            return arrayOfNulls(size)
        }
    }
}
