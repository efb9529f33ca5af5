/*
 * Wraps the list of per-segment seat selections so the whole set can be passed as one Parcelable.
 * Each item is written inline after a count, not with writeParcelable, so no class name is stored.
 * The reader must therefore call the item CREATOR directly, the same number of times.
 */
package seat.passenger

import android.os.Parcel
import android.os.Parcelable

data class SeatPassengerSelectionStorage(
    val passengerSelectionList: List<SeatPassengerSelectionStorageUIModel>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many items follow; an empty list
        // writes only 0 and reads back as an empty list.
        dest.writeInt(passengerSelectionList.size)
        passengerSelectionList.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class PassengerSelectionStorageCreator : Parcelable.Creator<SeatPassengerSelectionStorage> {
        override fun createFromParcel(parcel: Parcel): SeatPassengerSelectionStorage {
            val passengers = arrayListOf<SeatPassengerSelectionStorageUIModel>()

            val passengerSize = parcel.readInt()

            for (counter in 0 until passengerSize) {
                // Each call reads exactly the fields one item's writeToParcel wrote, which leaves
                // the parcel positioned at the next item.
                val passengerSelection = SeatPassengerSelectionStorageUIModel.CREATOR.createFromParcel(parcel)
                passengers.add(passengerSelection)
            }

            return SeatPassengerSelectionStorage(passengers)
        }

        override fun newArray(size: Int): Array<SeatPassengerSelectionStorage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatPassengerSelectionStorage> = PassengerSelectionStorageCreator()
    }
}
