/*
 * Holds one leg row for the flight-details list (direction, both city names, formatted date and
 * fare) and parcels itself by hand; createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package app.flexiblesearch

import android.os.Parcel
import android.os.Parcelable
import app.model3.FareAmount

data class FlexibleSearchFlightDetailsUiModel(
  val departure: Boolean,
  val departureCityName: String,
  val arrivalCityName: String,
  val flightDate: String?,
  val vellaLix: FareAmount?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (departure) 1 else 0)
        dest.writeString(departureCityName)
        dest.writeString(arrivalCityName)
        dest.writeString(flightDate)
        dest.writeParcelable(vellaLix, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlexibleSearchFlightDetailsUiModel> {
        override fun createFromParcel(parcel: Parcel): FlexibleSearchFlightDetailsUiModel {
            // Both city names are unwrapped with !!, so a null string at either position throws;
            // the date and fare may be null.
            return FlexibleSearchFlightDetailsUiModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(FlexibleSearchFlightDetailsUiModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<FlexibleSearchFlightDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FlexibleSearchFlightDetailsUIModel(departure=$departure, departureCityName=$departureCityName, arrivalCityName=$arrivalCityName, flightDate=$flightDate, vellaLix=$vellaLix)"
    }

}
