/*
 * Holds a flight's announcement snapshot, built from either a BaggageInfo or an
 * api.dto.TravelAnnouncement, with value equality and Parcel support. It covers status, delay,
 * estimated departure, carousel, gate and boarding flags, plus whether bag drop is active. Every
 * field but bagDropActive may be null; bagDropActive is a plain non-null boolean. writeToParcel
 * and ParcelCreator.createFromParcel share one field order and encoding, matching
 * FlightStatusAnnouncement's layout plus one trailing int. Changes on either side must be mirrored
 * on the other.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import api.dto.BaggageInfo
import app.util4.BooleanUtils
import com.lorberix.mea.pegasus.api.model.TravelFlightStatus
import java.time.LocalDateTime

class TravelAnnouncement(
    val flightStatus: TravelFlightStatus? = null,
    val hasAnnouncement: Boolean? = null,
    val carouselNo: String? = null,
    val delayTime: Int? = null,
    val estimatedDepartureDateTime: LocalDateTime? = null,
    val boardingGate: String? = null,
    val boardingStarted: Boolean? = null,
    val gateChanged: Boolean? = null,
    val bagDropActive: Boolean = false,
) : Parcelable {
    /**
     * Copies the baggage info field by field. Because bagDropActive cannot be null, the source
     * flag is passed through BooleanUtils.orFalse.
     */
    constructor(
        announcement: BaggageInfo?
    ) : this(
        announcement?.flightStatus,
        announcement?.hasAnnouncement,
        announcement?.carouselNo,
        announcement?.delayTime,
        announcement?.estimatedDepartureDateTime,
        announcement?.boardingGate,
        announcement?.boardingStarted,
        announcement?.gateChanged,
        BooleanUtils.orFalse(announcement?.bagDropActive)
    )

    /**
     * The travel details' announcement carries the same fields; a null one yields null for every
     * nullable field and an inactive bag drop.
     */
    constructor(
        announcement: api.dto.TravelAnnouncement?
    ) : this(
        announcement?.flightStatus,
        announcement?.hasAnnouncement,
        announcement?.carouselNo,
        announcement?.delayTime,
        announcement?.estimatedDepartureDateTime,
        announcement?.boardingGate,
        announcement?.boardingStarted,
        announcement?.gateChanged,
        BooleanUtils.orFalse(announcement?.bagDropActive)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all nine fields, so instances built from different sources are equal whenever their
     * copied values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelAnnouncement) return false

        if (flightStatus != other.flightStatus) return false
        if (hasAnnouncement != other.hasAnnouncement) return false
        if (carouselNo != other.carouselNo) return false
        if (delayTime != other.delayTime) return false
        if (estimatedDepartureDateTime != other.estimatedDepartureDateTime) return false
        if (boardingGate != other.boardingGate) return false
        if (boardingStarted != other.boardingStarted) return false
        if (gateChanged != other.gateChanged) return false
        if (bagDropActive != other.bagDropActive) return false

        return true
    }

    /**
     * Uses the 31-multiplier chain over the same nine fields that equals checks, with nulls
     * counting as 0, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = flightStatus?.hashCode() ?: 0
        result = 31 * result + (hasAnnouncement?.hashCode() ?: 0)
        result = 31 * result + (carouselNo?.hashCode() ?: 0)
        result = 31 * result + (delayTime?.hashCode() ?: 0)
        result = 31 * result + (estimatedDepartureDateTime?.hashCode() ?: 0)
        result = 31 * result + (boardingGate?.hashCode() ?: 0)
        result = 31 * result + (boardingStarted?.hashCode() ?: 0)
        result = 31 * result + (gateChanged?.hashCode() ?: 0)
        result = 31 * result + bagDropActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSTravelAnnouncement(flightStatus=$flightStatus, hasAnnouncement=$hasAnnouncement, carouselNo=$carouselNo, delayTime=$delayTime, estimatedDepartureDateTime=$estimatedDepartureDateTime, boardingGate=$boardingGate, boardingStarted=$boardingStarted, gateChanged=$gateChanged, bagDropActive=$bagDropActive)"
    }

    /**
     * For example, flightStatus null, hasAnnouncement true and delayTime 0 write the ints 0, then
     * 1, 1, then after carouselNo's string 1, 0. The presence flag is what separates a zero delay
     * from a missing one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        flightStatus?.let {
            dest.writeInt(1)
            // The enum is written by name and read back with valueOf, which throws if the name
            // matches no TravelFlightStatus constant.
            dest.writeString(it.name)
        } ?: run { dest.writeInt(0) }
        hasAnnouncement?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run { dest.writeInt(0) }
        // Strings and the serialized date-time carry no presence flag, because the Parcel write
        // and read calls record null themselves.
        dest.writeString(carouselNo)
        delayTime?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
        dest.writeSerializable(estimatedDepartureDateTime)
        dest.writeString(boardingGate)
        boardingStarted?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run { dest.writeInt(0) }
        gateChanged?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run { dest.writeInt(0) }
        // bagDropActive is non-null, so it is written as a bare 1 or 0 with no flag. It must stay
        // last to match the reader.
        dest.writeInt(if (bagDropActive) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TravelAnnouncement> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TravelAnnouncement> {
        override fun createFromParcel(parcel: Parcel): TravelAnnouncement {
            // Arguments are evaluated left to right, so the reads happen in exactly
            // writeToParcel's order. Each conditional reads its flag first and reads the value
            // only when the flag is not 0.
            return TravelAnnouncement(
                if (parcel.readInt() == 0) null else TravelFlightStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TravelAnnouncement?> {
            return arrayOfNulls(size)
        }

    }

}
