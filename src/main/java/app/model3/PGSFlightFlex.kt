/*
 * Carries one flight segment's flex data between screens as a Parcelable and converts it back to
 * the FlightFlex DTO. writeToParcel and FlightFlexCreator.createFromParcel share one field order,
 * and a change to one must be mirrored in the other. Booleans travel as ints, and each of the two
 * optional PortLocation values follows a 0/1 presence int. The date-time goes through Java
 * serialization.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.FlightFlex
import java.time.LocalDateTime

data class PGSFlightFlex(
        val segmentId: String,
        val reservationClass: String,
        val addOn: Boolean,
        val hasConnectedFlight: Boolean,
        val departureLocation: PortLocation?,
        val arrivalLocation: PortLocation?,
        val departureDateTime: LocalDateTime?,
        val bundleType: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(this.segmentId)
            it.writeString(this.reservationClass)
            // true writes 1 and false writes 0; the reader treats any non-zero value as true.
            it.writeInt(if (this.addOn) 1 else 0)
            it.writeInt(if (this.hasConnectedFlight) 1 else 0)
            if (departureLocation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                departureLocation?.writeToParcel(it, flags)
            }
            if (arrivalLocation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                arrivalLocation.writeToParcel(it, flags)
            }
            // writeSerializable accepts null, so an absent date needs no presence flag and reads
            // back as null before the cast.
            it.writeSerializable(this.departureDateTime)
            it.writeString(this.bundleType)
        }
    }

    /**
     * Rebuilds the DTO in the same argument order, converting each present PortLocation with
     * toPortLocationDto and leaving absent ones null.
     */
    fun toFlightFlexModel(): FlightFlex {
        return FlightFlex(
                segmentId,
                reservationClass,
                addOn,
                hasConnectedFlight,
                departureLocation?.toPortLocationDto(),
                arrivalLocation?.toPortLocationDto(),
                departureDateTime,
                bundleType
        )
    }

    companion object {
        @JvmField
        val CREATOR = FlightFlexCreator()
    }

    class FlightFlexCreator : Parcelable.Creator<PGSFlightFlex> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PGSFlightFlex(
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readInt() != 0,
                    readInt().let {
                        when (it) {
                            0 -> null
                            else -> PortLocation.CREATOR.createFromParcel(parcel!!)
                        }
                    },
                    readInt().let {
                        when (it) {
                            0 -> null
                            else -> PortLocation.CREATOR.createFromParcel(parcel!!)
                        }
                    },
                    readSerializable() as LocalDateTime?,
                    readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<PGSFlightFlex>(size)
    }
}
