/*
 * Holds a flight's status snapshot copied from an api.dto.TravelAnnouncement: status, delay,
 * estimated departure, carousel, gate and boarding flags. It carries that snapshot across Parcel
 * boundaries. writeToParcel and ParcelCreator.createFromParcel share one field order and encoding.
 * Nullable enums, booleans and ints get a presence int first, while strings and the date-time rely
 * on the Parcel calls' own null handling. A change on one side must be mirrored on the other.
 */
package announcement

import android.os.Parcel
import android.os.Parcelable
import api.dto.TravelAnnouncement
import com.lorberix.mea.pegasus.api.model.TravelFlightStatus
import java.time.LocalDateTime

class FlightStatusAnnouncement(
    val flightStatus: TravelFlightStatus?,
    val hasAnnouncement: Boolean?,
    val carouselNo: String?,
    val delayTime: Int?,
    val estimatedDepartureDateTime: LocalDateTime?,
    val boardingGate: String?,
    val boardingStarted: Boolean?,
    val gateChanged: Boolean?,
) : Parcelable {
    /**
     * A null TravelAnnouncement produces an instance with every field null.
     */
    constructor(travelAnnouncement: TravelAnnouncement?) : this(
        travelAnnouncement?.flightStatus,
        travelAnnouncement?.hasAnnouncement,
        travelAnnouncement?.carouselNo,
        travelAnnouncement?.delayTime,
        travelAnnouncement?.estimatedDepartureDateTime,
        travelAnnouncement?.boardingGate,
        travelAnnouncement?.boardingStarted,
        travelAnnouncement?.gateChanged
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, delayTime 15 writes the ints 1, 15; a null delayTime writes just 0; and
     * hasAnnouncement false writes 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        flightStatus?.let {
            dest.writeInt(1)
            // The enum travels by name and is rebuilt with valueOf, which throws if the name
            // matches no TravelFlightStatus constant.
            dest.writeString(it.name)
        } ?: run { dest.writeInt(0) }
        hasAnnouncement?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run { dest.writeInt(0) }
        // No presence flag here, because writeString and writeSerializable record null themselves.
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
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightStatusAnnouncement> = ParcelCreator()
    }


    class ParcelCreator : Parcelable.Creator<FlightStatusAnnouncement> {
        override fun createFromParcel(parcel: Parcel): FlightStatusAnnouncement {
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // the exact order writeToParcel wrote it. The readString that follows a non-zero flag
            // is asserted non-null.
            return FlightStatusAnnouncement(
                if (parcel.readInt() == 0) null else TravelFlightStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightStatusAnnouncement?> {
            return arrayOfNulls(size)
        }

    }

}
