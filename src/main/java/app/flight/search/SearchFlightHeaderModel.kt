/*
 * Describes the booking header of a flight search result: a PNR number with optional passenger
 * text, statuses, an optional LocalDateTime and two flags. The secondary constructor derives the
 * passenger text from a PassengerCount, while the primary one takes the text ready-made.
 * writeToParcel and SearchFlightHeaderModelCreator share one field order. A field added to one
 * must therefore be added at the same position in the other, or every later read shifts.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerCount
import app.passenger.formatPassengerCounts
import java.time.LocalDateTime

class SearchFlightHeaderModel(
    val pnrNo: String,
    val passengerText: String? = null,
    val pnrStatus: String? = null,
    val pnrOptionDateTime: LocalDateTime? = null,
    val groupReservation: Boolean = false,
    val status: String? = null,
    val pastFlight: Boolean = false
) : Parcelable {

    /**
     * Takes the same fields as the primary constructor, except that passengerText comes from
     * calling formatPassengerCounts on the given count.
     */
    constructor(
        pnrNo: String,
        passengerCount: PassengerCount,
        pnrStatus: String? = null,
        pnrOptionDateTime: LocalDateTime? = null,
        groupReservation: Boolean = false,
        status: String? = null,
        pastFlight: Boolean = false
    ) : this(
        pnrNo = pnrNo,
        passengerText = passengerCount.formatPassengerCounts(),
        pnrStatus = pnrStatus,
        pnrOptionDateTime = pnrOptionDateTime,
        groupReservation = groupReservation,
        status = status,
        pastFlight = pastFlight
    )

    class SearchFlightHeaderModelCreator : Parcelable.Creator<SearchFlightHeaderModel> {
        override fun createFromParcel(parcel: Parcel): SearchFlightHeaderModel {
            return SearchFlightHeaderModel(
                pnrNo = parcel.readString()!!,
                passengerText = parcel.readString(),
                pnrStatus = parcel.readString(),
                pnrOptionDateTime = parcel.readSerializable() as LocalDateTime?,
                groupReservation = parcel.readInt() != 0,
                status = parcel.readString(),
                pastFlight = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchFlightHeaderModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFlightHeaderModel> = SearchFlightHeaderModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnrNo)
        dest.writeString(passengerText)
        dest.writeString(pnrStatus)
        // This must stay fourth so that it matches the reader, which calls readSerializable after
        // three readString calls.
        dest.writeSerializable(pnrOptionDateTime)
        dest.writeInt(if (groupReservation) 1 else 0)
        dest.writeString(status)
        dest.writeInt(if (pastFlight) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFlightHeaderModel) return false

        if (pnrNo != other.pnrNo) return false
        if (passengerText != other.passengerText) return false
        if (pnrStatus != other.pnrStatus) return false
        if (pnrOptionDateTime != other.pnrOptionDateTime) return false
        if (groupReservation != other.groupReservation) return false
        if (status != other.status) return false
        if (pastFlight != other.pastFlight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pnrNo.hashCode()
        // Null optional fields contribute 0, which keeps the hash consistent with the null-aware
        // equality checks above.
        result = 31 * result + (passengerText?.hashCode() ?: 0)
        result = 31 * result + (pnrStatus?.hashCode() ?: 0)
        result = 31 * result + (pnrOptionDateTime?.hashCode() ?: 0)
        result = 31 * result + groupReservation.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + pastFlight.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchFlightHeaderModel(pnrNo=$pnrNo, passengerText=$passengerText, pnrStatus=$pnrStatus, pnrOptionDateTime=$pnrOptionDateTime, groupReservation=$groupReservation, status=$status, pastFlight=$pastFlight)"
    }
}
