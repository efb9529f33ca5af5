/*
 * Bundles a search flight item with two flags, whether the flight is cancelled and whether the
 * card is in a reservation-detail context, so the whole card state can pass through an Android
 * Parcel.
 */
package app.flight.search

import android.os.Parcel
import android.os.Parcelable

data class ObteMexFlightCardUIModel(
    val searchFlightItemModel:SearchFlightItemModel,
    val isFlightCancelled:Boolean,
    var isReservationDetail: Boolean = false
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested item is written inline with no presence marker, so createFromParcel must read
        // it first; the two flags follow as 1/0 ints in this same order.
        searchFlightItemModel.writeToParcel(parcel, flags)
        parcel.writeInt(if (isFlightCancelled) 1 else 0)
        parcel.writeInt(if (isReservationDetail) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ObteMexFlightCardUIModel> {
        override fun createFromParcel(parcel: Parcel): ObteMexFlightCardUIModel {
            return ObteMexFlightCardUIModel(
                SearchFlightItemModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
                )
        }

        override fun newArray(size: Int): Array<ObteMexFlightCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
