/*
 * Pairs a passenger limit, which defaults to 1, with an optional flight and makes them parcelable.
 * The limit is written first and the flight second, and the parcel constructor reads them back in
 * that order, loading the flight with this class's class loader.
 */
package app.pnr2

import android.os.Parcel
import android.os.Parcelable
import app.model3.PgsFlight

data class GroupPnrUIModel(
    val passengerLimit: Int = 1,
    val flight: PgsFlight? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable<PgsFlight>(GroupPnrUIModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(passengerLimit)
        // writeParcelable also records a null flight, which reads back as null.
        parcel.writeParcelable(flight, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupPnrUIModel> {
        override fun createFromParcel(parcel: Parcel): GroupPnrUIModel {
            return GroupPnrUIModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupPnrUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
