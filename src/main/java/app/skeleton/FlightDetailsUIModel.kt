/*
 * Holds the inputs of the flight details screen and carries them across an Android Parcel by hand.
 * writeToParcel writes each field in a fixed order, and UIModelCreator reads the fields back in
 * that same order. Adding, removing or reordering a field must therefore change both sides
 * together, or every later read gets the wrong bytes. The companion CREATOR delegates to
 * UIModelCreator, so Parcel code that looks up CREATOR ends up in it.
 */
package app.skeleton

import android.os.Parcel
import android.os.Parcelable
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

internal data class FlightDetailsUIModel(
    val navigationFlow: Int = -1,
    val flightList: List<PgsFlight>? = null,
    val pnrInfo: PgsPnrInfo? = null,
    val segmentId: String? = null,
    val activeFlightIndex: Int = 0,
    val addFlightVisible: Boolean = false,
    val shouldScrollToInFlightDetails: Boolean = false,
    val splittedPnrNo: String = "",
    val splittedPnrSurname: String = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(navigationFlow)
            // A 0/1 flag comes before the list so that null stays distinct from an empty list. For
            // example, a list of two flights writes 1, then 2, then two parcelables, while null
            // writes only 0.
            if (flightList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(flightList.size)
                flightList.forEach { writeParcelable(it, flags) }
            }
            // pnrInfo is written directly with no flag of its own, so a null value is left to
            // writeParcelable and readParcelable to carry.
            writeParcelable(pnrInfo, flags)
            writeString(segmentId)
            writeInt(activeFlightIndex)
            writeInt(if (addFlightVisible) 1 else 0)
            writeInt(if (shouldScrollToInFlightDetails) 1 else 0)
            // Both strings are non-null, and the reader asserts this with !!, so these two writes
            // must stay paired with those reads.
            writeString(splittedPnrNo)
            writeString(splittedPnrSurname)
        }
    }

    private class UIModelCreator : Parcelable.Creator<FlightDetailsUIModel> {
        override fun createFromParcel(source: Parcel): FlightDetailsUIModel {
            return FlightDetailsUIModel(
                navigationFlow = source.readInt(),
                flightList = if (source.readInt() == 0) {
                    null
                } else {
                    // The count written earlier sets how many elements are read. Elements are read
                    // as nullable and then cast to List<PgsFlight>, and that cast is unchecked.
                    List<PgsFlight?>(source.readInt()) {
                        source.readParcelable(FlightDetailsUIModel::class.java.classLoader)
                    } as List<PgsFlight>
                },
                pnrInfo = source.readParcelable(FlightDetailsUIModel::class.java.classLoader),
                segmentId = source.readString(),
                activeFlightIndex = source.readInt(),
                addFlightVisible = source.readInt() != 0,
                shouldScrollToInFlightDetails = source.readInt() != 0,
                splittedPnrNo = source.readString()!!,
                splittedPnrSurname = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FlightDetailsUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<FlightDetailsUIModel> by UIModelCreator()
}
