/*
 * Holds one selected SSR for a passenger on a segment, with a code, a name and an optional fare.
 * It converts from and back to api.dto.SelectedSsr. It is parcelled as four nullable strings,
 * followed by a 0/1 fare flag and, when that flag is set, the fare's own data.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
data class SelectedSsr(
    val segmentId: String?,
    val passengerId: String?,
    val code: String?,
    val name: String?,
    val fare: FareAmount?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt().let { if (it == 0) null else FareAmount.CREATOR.createFromParcel(source) }
    )

    constructor(selectedSsr: api.dto.SelectedSsr) : this(
        segmentId = selectedSsr.segmentId,
        passengerId = selectedSsr.passengerId,
        code = selectedSsr.code,
        name = selectedSsr.name,
        fare = selectedSsr.fare?.let(::FareAmount)
    )
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(segmentId)
        dest.writeString(passengerId)
        dest.writeString(code)
        dest.writeString(name)
        dest.writeInt(if (fare == null) 0 else 1)
        fare?.writeToParcel(dest,flags)
    }

    fun toSelectedSsrDto() = api.dto.SelectedSsr(
        segmentId = segmentId,
        passengerId = passengerId,
        code = code,
        name = name,
        fare = fare?.toApiModel()
    )

    override fun toString(): String {
        return "PGSSelectedSsr(segmentId=$segmentId, passengerId=$passengerId, code=$code, name=$name, fare=$fare)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedSsr> = object : Parcelable.Creator<SelectedSsr> {
            override fun createFromParcel(source: Parcel): SelectedSsr {
                return SelectedSsr(source)
            }

            override fun newArray(size: Int): Array<SelectedSsr?> {
                return arrayOfNulls(size)
            }
        }
    }
}
