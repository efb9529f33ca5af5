/*
 * Holds three nullable per-segment flight values, `segmentId`, `cabinBaggageDomestic` and
 * `connectedFlightSegmentId`, and converts them to and from `api.dto.PrivoNexFlight`. It is also
 * written to and read from an Android `Parcel` in a fixed field order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class PrivoNexFlight(
    val segmentId: String?,
    val cabinBaggageDomestic: Boolean?,
    val connectedFlightSegmentId: String?
) : Parcelable {
    constructor(privoNexFlight: api.dto.PrivoNexFlight) : this(
        segmentId = privoNexFlight.segmentId,
        cabinBaggageDomestic = privoNexFlight.cabinBaggageDomestic,
        connectedFlightSegmentId = privoNexFlight.connectedFlightSegmentId
    )

    /**
     * Copies the three values back into the API type unchanged, with nulls kept as null.
     */
    fun toModel() = api.dto.PrivoNexFlight(
        segmentId = segmentId,
        cabinBaggageDomestic = cabinBaggageDomestic,
        connectedFlightSegmentId = connectedFlightSegmentId
    )

    override fun toString(): String =
        "PGSPrivoNexFlight(segmentId=$segmentId, cabinBaggageDomestic=$cabinBaggageDomestic" +
            ", connectedFlightSegmentId=$connectedFlightSegmentId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(segmentId)
        // A nullable `Boolean` has no direct parcel form, so it is written as a presence int and
        // then, only if present, a value int. Null gives [0], true gives [1, 1] and false gives
        // [1, 0].
        writeInt(if (cabinBaggageDomestic == null) 0 else 1)
        if (cabinBaggageDomestic != null) {
            writeInt(if (cabinBaggageDomestic) 1 else 0)
        }
        writeString(connectedFlightSegmentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivoNexFlight> = object : Parcelable.Creator<PrivoNexFlight> {
            override fun createFromParcel(parcel: Parcel): PrivoNexFlight = parcel.run {
                PrivoNexFlight(
                    segmentId = readString(),
                    cabinBaggageDomestic =
                    if (readInt() == 0) null
                    else readInt() != 0,
                    connectedFlightSegmentId = readString()
                )
            }

            override fun newArray(i: Int): Array<PrivoNexFlight?> = arrayOfNulls(i)
        }
    }
}
