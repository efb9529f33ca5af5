/*
 * Carries one flight-and-bundle choice: the secondary constructor collects it from a PgsFlight and
 * a PgsBundle, toFareSelection converts it to the api.dto.FlightPnr form, and the Parcelable
 * methods move it between Android components. writeToParcel and FlightPnrCreator must keep the
 * same field order, and equals and hashCode cover all eleven fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

class FlightPnr(
        val tariffFareId: String? = "",
        val segmentId: String? = "",
        val addOn: Boolean? = null,
        val reservationClass: String? = "",
        val bundleId: String? = "",
        val fareBasisCode: String? = "",
        val departureFlight: Boolean? = null,
        val departureDateTime: LocalDateTime? = null,
        val addFlex: Boolean = false,
        val ruleId: String? = "",
        val bundleFareKey: String? = ""
) : Parcelable {

    /**
     * The fare fields become null when flight.fare is null, and a non-null adpBundleFareKey
     * replaces the bundle's own key.
     */
    constructor(flight: PgsFlight, bundle: PgsBundle, departureFlight: Boolean, adpBundleFareKey: String?) : this(
            flight.fare?.tariffFareId,
            flight.segmentId,
            flight.fare?.addOn,
            flight.fare?.reservationClass,
            bundle.bundleId,
            flight.fare?.fareBasisCode,
            departureFlight,
            flight.departureDateTime,
            flight.flexAdded,
            bundle.ruleId,
            adpBundleFareKey ?: bundle.bundleFareKey)

    /**
     * Arguments are passed by position in the DTO's order, not this class's: bundleFareKey comes
     * before fareBasisCode, addFlex comes before departureDateTime, and ruleId is not passed.
     */
    fun toFareSelection() = api.dto.FlightPnr(
            tariffFareId, segmentId, addOn, reservationClass, bundleId, bundleFareKey, fareBasisCode, departureFlight, addFlex, departureDateTime)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the wire format that createFromParcel reads, so any new field must go
     * into both methods at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tariffFareId)
        dest.writeString(segmentId)
        // A nullable Boolean writes a presence int, then a value int only when present: null
        // writes 0, false writes 1,0 and true writes 1,1.
        if (addOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (addOn) 1 else 0)
        }
        dest.writeString(reservationClass)
        dest.writeString(bundleId)
        dest.writeString(fareBasisCode)
        if (departureFlight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (departureFlight) 1 else 0)
        }
        // LocalDateTime is written through Java serialization, and a null value is read back as
        // null.
        dest.writeSerializable(departureDateTime)
        dest.writeInt(if (addFlex) 1 else 0)
        dest.writeString(ruleId)
        dest.writeString(bundleFareKey)
    }

    /**
     * Compares all eleven fields, including ruleId, which toFareSelection leaves out, so two
     * objects that produce the same DTO can still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightPnr) return false

        if (tariffFareId != other.tariffFareId) return false
        if (segmentId != other.segmentId) return false
        if (addOn != other.addOn) return false
        if (reservationClass != other.reservationClass) return false
        if (bundleId != other.bundleId) return false
        if (fareBasisCode != other.fareBasisCode) return false
        if (departureFlight != other.departureFlight) return false
        if (departureDateTime != other.departureDateTime) return false
        if (addFlex != other.addFlex) return false
        if (ruleId != other.ruleId) return false
        if (bundleFareKey != other.bundleFareKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tariffFareId?.hashCode() ?: 0
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + (addOn?.hashCode() ?: 0)
        result = 31 * result + (reservationClass?.hashCode() ?: 0)
        result = 31 * result + (bundleId?.hashCode() ?: 0)
        result = 31 * result + (fareBasisCode?.hashCode() ?: 0)
        result = 31 * result + (departureFlight?.hashCode() ?: 0)
        result = 31 * result + (departureDateTime?.hashCode() ?: 0)
        result = 31 * result + addFlex.hashCode()
        result = 31 * result + (ruleId?.hashCode() ?: 0)
        result = 31 * result + (bundleFareKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSFlightPnr(tariffFareId=$tariffFareId, segmentId=$segmentId, addOn=$addOn, reservationClass=$reservationClass, bundleId=$bundleId, " +
                "fareBasisCode=$fareBasisCode, departureFlight=$departureFlight, departureDateTime=$departureDateTime, addFlex=$addFlex, ruleId=$ruleId, " +
                "bundleFareKey=$bundleFareKey)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightPnr> = FlightPnrCreator()
    }

    class FlightPnrCreator :
            Parcelable.Creator<FlightPnr> {
        override fun createFromParcel(parcel: Parcel): FlightPnr {
            // Each nullable Boolean reads a flag and, only when the flag is non-zero, a second
            // int, consuming exactly what writeToParcel wrote; the strings keep null distinct from
            // the empty-string defaults.
            return FlightPnr(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDateTime?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightPnr?> {
            return arrayOfNulls(size)
        }
    }
}
