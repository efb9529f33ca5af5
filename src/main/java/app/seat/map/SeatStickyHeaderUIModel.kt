/*
 * Bundles the passenger list and flight details shown in the seat map's sticky header and moves
 * them through a Parcel. The list is written as a count followed by each passenger's own fields,
 * then the flight info. The creator rebuilds them in that same order.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import seat.passenger.SeatPassengerSelectionPassengerUIModel

data class SeatStickyHeaderUIModel(
        var passengerList: ArrayList<SeatPassengerSelectionPassengerUIModel>,
        val flightInfo: SeatFlightInfoUIModel
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Passengers are written without class names, so reading depends on the count written
        // here. An empty list writes just 0.
        dest.writeInt(passengerList.size)
        passengerList.forEach {
            it.writeToParcel(dest, flags)
        }

        flightInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatStickyHeaderUIModel> = SeatStickyHeaderCreator()

        class SeatStickyHeaderCreator : Parcelable.Creator<SeatStickyHeaderUIModel> {
            override fun createFromParcel(source: Parcel): SeatStickyHeaderUIModel {

                val size: Int = source.readInt()
                val tempList = ArrayList<SeatPassengerSelectionPassengerUIModel>(size)
                var i = 0
                while (i < size) {
                    // Each item is rebuilt directly by its CREATOR. That CREATOR must consume
                    // exactly the bytes its writeToParcel produced, or the flight info read next
                    // would be misaligned.
                    tempList.add(SeatPassengerSelectionPassengerUIModel.CREATOR.createFromParcel(source))
                    i++
                }

                val seatFlightUiModel = SeatFlightInfoUIModel.CREATOR.createFromParcel(source)

                return SeatStickyHeaderUIModel(
                        tempList,
                        seatFlightUiModel
                )
            }

            override fun newArray(size: Int): Array<SeatStickyHeaderUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
