/*
 * Carries a passenger list across Android Parcel boundaries. writeToParcel writes the list size
 * and then each passenger as a Parcelable, and the nested creator reads them back in that same
 * order.
 */
package app.activity

import android.os.Parcel
import android.os.Parcelable
import app.model3.Passenger

data class PcrRequirementModel(
    val passengerList: List<Passenger>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PcrRequirementModel> =
            PcrRequirementModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun toString() =
        "PcrRequirementModalUIModel(" +
                "passengerList=$passengerList" +
                ")"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first because createFromParcel uses it as the loop bound, so the write
        // loop and the read loop must stay in step.
        dest.writeInt(passengerList.size)
        passengerList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    class PcrRequirementModelCreator : Parcelable.Creator<PcrRequirementModel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): PcrRequirementModel {
            val size = source.readInt()
            // Entries are read as nullable Passenger with this class's loader, and the whole list
            // is cast to List<Passenger> at return.
            val passengerList = ArrayList<Passenger?>(size)
            for (i in 0 until size) {
                passengerList.add(
                    source.readParcelable(PcrRequirementModel::class.java.classLoader)
                )
            }
            return PcrRequirementModel(passengerList = passengerList as List<Passenger>)
        }

        override fun newArray(size: Int) =
            arrayOfNulls<PcrRequirementModel>(size)
    }

}
