/*
 * Lists the passengers' seats for one departure and arrival port pair, built from an optional api
 * DTO or from a Parcel. The parcel form is the two port strings followed by the seat count and
 * each seat, read back in that order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class SelectedSeatsInfo(
    val departurePort: String,
    val arrivalPort: String,
    val seatList: List<PassengerSeatInfo>
) : Parcelable {
    /**
     * A null DTO, or null fields inside it, yields empty ports and an empty seat list rather than
     * failing.
     */
    constructor(selectedSeatsInfo: api.dto.SelectedSeatsInfo?) : this(
        departurePort = selectedSeatsInfo?.departurePort.orEmpty(),
        arrivalPort = selectedSeatsInfo?.arrivalPort.orEmpty(),
        seatList = selectedSeatsInfo?.seatList.orEmpty().map(::PassengerSeatInfo)
    )

    /**
     * The !! reads throw if a null string was written; List(size) reads the count first, then one
     * seat per index.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) { PassengerSeatInfo.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departurePort)
        parcel.writeString(arrivalPort)
        parcel.writeInt(seatList.size)
        seatList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSSelectedSeatsInfo(departurePort=$departurePort, arrivalPort=$arrivalPort, seatList=$seatList)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedSeatsInfo> {
            override fun createFromParcel(parcel: Parcel): SelectedSeatsInfo {
                return SelectedSeatsInfo(parcel)
            }

            override fun newArray(size: Int): Array<SelectedSeatsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
