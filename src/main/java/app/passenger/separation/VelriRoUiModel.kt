/*
 * Moves a PNR record, its passengers and an optional flight across a Parcel by hand. writeToParcel
 * writes pnrInfo, a passenger count, each passenger, then flight, and createFromParcel must read
 * them back in that exact order.
 */
package app.passenger.separation

import android.os.Parcel
import android.os.Parcelable
import app.model3.Passenger
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

data class VelriRoUiModel(
    val pnrInfo: PgsPnrInfo = PgsPnrInfo(),
    val passengerList: List<Passenger> = listOf(),
    val flight: PgsFlight? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pnrInfo, flags)
        // The count prefix tells the reader how many passenger entries follow; a size of 3 means
        // three passenger reads before flight.
        dest.writeInt(passengerList.size)
        for (index in 0 until passengerList.size) {
            dest.writeParcelable(passengerList[index], flags)
        }
        dest.writeParcelable(flight, flags)
    }

    companion object CREATOR : Parcelable.Creator<VelriRoUiModel> {
        // List items are read as written, without a null check
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) : VelriRoUiModel {
            // The non-null assertion throws if pnrInfo comes back null.
            val pnrInfo: PgsPnrInfo = parcel.readParcelable<PgsPnrInfo>(
                VelriRoUiModel::class.java.classLoader
            )!!

            val size = parcel.readInt()
            // Capacity is preset from the count; readParcelable may yield null, hence the nullable
            // element type.
            val passengers = ArrayList<Passenger?>(size)
            for (index in 0 until size) {
                passengers.add(
                    parcel.readParcelable<Passenger>(
                        VelriRoUiModel::class.java
                            .classLoader
                    )
                )
            }

            // Read last to match the write order; a null flight stays null.
            val flight: PgsFlight? = parcel.readParcelable<PgsFlight>(
                VelriRoUiModel::class.java.classLoader
            )

            return VelriRoUiModel(
                pnrInfo = pnrInfo,
                passengerList = passengers as List<Passenger>,
                flight = flight
            )
        }

        override fun newArray(size: Int): Array<VelriRoUiModel?> {
            return arrayOfNulls(size)
        }
    }


}
