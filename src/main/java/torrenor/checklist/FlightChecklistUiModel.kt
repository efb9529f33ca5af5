/*
 * Carries flight checklist details for display and parcels them by hand. writeToParcel writes the
 * two cities, two booleans as ints and the date-time, and CREATOR reads them back in that same
 * order. Changing a field therefore means updating both sides together.
 */
package torrenor.checklist

import android.os.Parcel
import android.os.Parcelable

data class FlightChecklistUiModel(
    val fromCity: String,
    val toCity: String,
    val isDomestic: Boolean,
    val isFakeDomestic: Boolean,
    val flightDateTime: String
) : Parcelable {

    override fun toString(): String {
        return "TorreNorFlightChecklistUIModel(fromCity=$fromCity, toCity=$toCity, isDomestic=$isDomestic, isFakeDomestic=$isFakeDomestic, flightDateTime=$flightDateTime)"
    }

    class FlightChecklistUiModelCreator : Parcelable.Creator<FlightChecklistUiModel> {
        /**
         * Reads fields in the order writeToParcel writes them. An int other than 0 reads as true,
         * and a null string read back throws.
         */
        override fun createFromParcel(parcel: Parcel): FlightChecklistUiModel {
            return FlightChecklistUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlightChecklistUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromCity)
        dest.writeString(toCity)
        dest.writeInt(if (isDomestic) 1 else 0)
        dest.writeInt(if (isFakeDomestic) 1 else 0)
        dest.writeString(flightDateTime)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightChecklistUiModel> = FlightChecklistUiModelCreator()
    }
}
