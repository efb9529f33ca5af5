/*
 * Holds the chosen departure and arrival ports and writes them to, and restores them from, an
 * Android Parcel, with each nullable port preceded by an int flag.
 */
package flight.search.ui

import android.os.Parcel
import android.os.Parcelable
import app.port.model.PortContentUIModel

/**
 * Selected departure and arrival destinations.
 */
data class PortSelectionUiModel(
    var departure: PortContentUIModel? = null,
    var arrival: PortContentUIModel? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PortSelectionUiModel> {
        override fun createFromParcel(parcel: Parcel): PortSelectionUiModel {
            // Reads must follow the write order, departure then arrival. A flag of 0 means the
            // port was null and no port data follows it.
            val departure = if (parcel.readInt() == 0) null else PortContentUIModel.CREATOR.createFromParcel(parcel)
            val arrival = if (parcel.readInt() != 0) PortContentUIModel.CREATOR.createFromParcel(parcel) else null
            return PortSelectionUiModel(departure, arrival)
        }

        override fun newArray(size: Int): Array<PortSelectionUiModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is 1 only when the port is present, and the port's own fields are written
        // directly after it.
        dest.writeInt(if (departure == null) 0 else 1)
        departure?.writeToParcel(dest, flags)
        dest.writeInt(if (arrival == null) 0 else 1)
        arrival?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "SearchFlightPortSelectionUIModel(departure=$departure, arrival=$arrival)"
    }
}
