/*
 * Carries the parameters of a flight search, such as ports, dates, passenger counts and flags, and
 * flattens them into an Android Parcel so the model can be passed between components.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, since a
 * Parcel has no field names.
 */
package flightsearch

import android.os.Parcel
import android.os.Parcelable
import app.model3.Affiliate
import app.model3.PassengerCount
import java.util.Date

data class SearchFlightModel(
        val departurePortCode: String? = null,
        val arrivalPortCode: String? = null,
        val arrivalPortName: String? = null,
        val departureDate: Date? = null,
        val returnDate: Date? = null,
        val passengerCount: PassengerCount = PassengerCount(),
        val affiliate: Affiliate? = null,
        var deepLink: Boolean = true,
        var autoSearch: Boolean = true,
        var navigationReset: Boolean = false,
        /**
         * Determines if a flexible search should be applied or not
         */
        val flexibleSearch: Boolean = false,
        val forceConsume: Boolean = false,
        val widgetPriceText: String? = null) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel exactly; adding or moving a field in one without
     * the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departurePortCode)
        parcel.writeString(arrivalPortCode)
        parcel.writeString(arrivalPortName)
        // Dates go through Java serialization, and a null Date is written and read back as null.
        parcel.writeSerializable(departureDate)
        parcel.writeSerializable(returnDate)
        parcel.writeParcelable(passengerCount, flags)
        parcel.writeParcelable(affiliate, flags)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (deepLink) 1 else 0)
        parcel.writeInt(if (autoSearch) 1 else 0)
        parcel.writeInt(if (navigationReset) 1 else 0)
        parcel.writeInt(if (flexibleSearch) 1 else 0)
        parcel.writeInt(if (forceConsume) 1 else 0)
        parcel.writeString(widgetPriceText)
    }

    companion object CREATOR : Parcelable.Creator<SearchFlightModel> {
        /**
         * passengerCount is asserted non-null because writeToParcel always writes the non-null
         * property. The SearchFlightModel class loader is used to find the Parcelable classes.
         */
        override fun createFromParcel(parcel: Parcel): SearchFlightModel = SearchFlightModel(
                departurePortCode = parcel.readString(),
                arrivalPortCode = parcel.readString(),
                arrivalPortName = parcel.readString(),
                departureDate = parcel.readSerializable() as Date?,
                returnDate = parcel.readSerializable() as Date?,
                passengerCount = parcel.readParcelable<PassengerCount>(SearchFlightModel::class.java.classLoader)!!,
                affiliate = parcel.readParcelable<Affiliate>(SearchFlightModel::class.java.classLoader),
                deepLink = parcel.readInt() != 0,
                autoSearch = parcel.readInt() != 0,
                navigationReset = parcel.readInt() != 0,
                flexibleSearch = parcel.readInt() != 0,
                forceConsume = parcel.readInt() != 0,
                widgetPriceText = parcel.readString())

        override fun newArray(size: Int): Array<SearchFlightModel?> = arrayOfNulls(size)
    }
}
