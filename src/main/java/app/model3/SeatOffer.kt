/*
 * Builds a seat offer from a `SeatOfferAvailabilityResponse` and carries it across Android
 * parcels. Unlike the neighbouring models, it has no conversion back to an API type. Every field
 * is non-null, so the parcel format has no null markers. Instead, each list is written as its
 * count followed by its items, and `CREATOR` reads them back in the same order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import api.dto.SeatOfferAvailabilityResponse

data class SeatOffer(
    val selectedSeatsInfo: SelectedSeatsInfo,
    val otherFlights: List<RoutePorts>,
    val totalSeatFare: FareAmount,
    val melteDexList: List<MelteDex>,
    val additionalInfoList: List<TranslatableString>
) : Parcelable {
    /**
     * Null lists in the response become empty lists, so the list fields are never null.
     * `selectedSeatsInfo` and `totalSeatFare` are passed straight to their own constructors.
     */
    constructor(seatOffer: SeatOfferAvailabilityResponse) : this(
        selectedSeatsInfo = SelectedSeatsInfo(seatOffer.selectedSeatsInfo),
        otherFlights = seatOffer.otherFlights.orEmpty().map { RoutePorts(it) },
        totalSeatFare = FareAmount(seatOffer.totalSeatFare),
        melteDexList = seatOffer.melteDexList.orEmpty().map { MelteDex(it) },
        additionalInfoList = seatOffer.additionalInfoList.orEmpty().map { TranslatableString(it) }
    )

    override fun toString(): String =
        "PGSSeatOffer(selectedSeatsInfo=$selectedSeatsInfo, otherFlights=$otherFlights, totalSeatFare=$totalSeatFare" +
            ", melteDexList=$melteDexList, additionalInfoList=$additionalInfoList)"

    override fun describeContents(): Int = 0

    /**
     * The order is selected seats, then other flights, then fare, then `MelteDex` items, then
     * additional info. For example, two other flights write the int 2 followed by two `RoutePorts`
     * records.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        selectedSeatsInfo.writeToParcel(dest, flags)

        writeInt(otherFlights.size)
        otherFlights.forEach {
            it.writeToParcel(dest, flags)
        }

        totalSeatFare.writeToParcel(dest, flags)

        writeInt(melteDexList.size)
        melteDexList.forEach {
            it.writeToParcel(dest, flags)
        }

        writeInt(additionalInfoList.size)
        additionalInfoList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatOffer> = object : Parcelable.Creator<SeatOffer> {
            override fun createFromParcel(parcel: Parcel): SeatOffer = parcel.run {
                // Positional arguments are evaluated left to right, so the reads follow the write
                // order exactly.
                SeatOffer(
                    SelectedSeatsInfo.CREATOR.createFromParcel(parcel),
                    mutableListOf<RoutePorts>().apply {
                        // The count read here decides how many items are parsed. A count of 0
                        // gives an empty list and leaves the parcel position unchanged for the
                        // next field.
                        repeat(readInt()) {
                            add(RoutePorts.CREATOR.createFromParcel(parcel))
                        }
                    },
                    FareAmount.CREATOR.createFromParcel(parcel),
                    mutableListOf<MelteDex>().apply {
                        repeat(readInt()) {
                            add(MelteDex.CREATOR.createFromParcel(parcel))
                        }
                    },
                    mutableListOf<TranslatableString>().apply {
                        repeat(readInt()) {
                            add(TranslatableString.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            // Returns an array of the requested size that is filled with nulls, as the
            // `Parcelable.Creator` contract requires.
            override fun newArray(i: Int): Array<SeatOffer?> = arrayOfNulls(i)
        }
    }
}
