/*
 * Bundles a flight with its passengers who lack special service requests, grouped by SsrType, and
 * flattens it to a Parcel. writeToParcel and the creator walk the same layout: flight fields, then
 * the entry count, then for each entry the enum name, list size and each passenger.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import app.flight.search.SearchFlightItemModel
import com.lorberix.mea.pegasus.api.model.SsrType

data class MissingSsrDialogUIModel(
    val flight: SearchFlightItemModel,
    val missingSsrPassengerMap: Map<SsrType, List<PassengerMissingSsrInfo>>
) : Parcelable {

    class MissingSsrDialogUIModelCreator : Parcelable.Creator<MissingSsrDialogUIModel> {
        override fun createFromParcel(parcel: Parcel): MissingSsrDialogUIModel {
            val flight: SearchFlightItemModel = SearchFlightItemModel.CREATOR.createFromParcel(parcel)
            val mapSize = parcel.readInt()
            // A LinkedHashMap keeps entries in the order they were written; e.g. a map {X=[p1,
            // p2]} arrives as 1, "X", 2, p1, p2 and rebuilds the same map, while an empty map is
            // just 0.
            val missingSsrPassengerMap = LinkedHashMap<SsrType, List<PassengerMissingSsrInfo>>(mapSize)

            for (i in 0 until mapSize) {
                // valueOf throws for a name the SsrType enum doesn't have, which aborts the whole
                // read.
                val key = SsrType.valueOf(parcel.readString()!!)
                val listSize = parcel.readInt()
                val list = ArrayList<PassengerMissingSsrInfo>(listSize)

                for (j in 0 until listSize) {
                    list.add(PassengerMissingSsrInfo.CREATOR.createFromParcel(parcel))
                }
                missingSsrPassengerMap[key] = list
            }

            return MissingSsrDialogUIModel(flight, missingSsrPassengerMap)
        }

        override fun newArray(size: Int): Array<MissingSsrDialogUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        flight.writeToParcel(dest, flags)
        dest.writeInt(missingSsrPassengerMap.size)
        for ((key, list) in missingSsrPassengerMap) {
            dest.writeString(key.name)
            dest.writeInt(list.size)
            for (missingSsrInfo in list) {
                missingSsrInfo.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissingSsrDialogUIModel> = MissingSsrDialogUIModelCreator()
    }
}
