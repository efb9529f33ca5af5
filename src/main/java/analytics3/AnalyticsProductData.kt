/*
 * Product record for analytics events, made Parcelable so it can travel between Android
 * components. writeToParcel and ProductDataCreator.createFromParcel must handle the fields in
 * exactly the same order. Each nullable primitive is written as an int presence flag, 0 for null
 * and 1 for present, followed by the value. Strings and passengerCount are written directly.
 * formatPassengerCount builds a passenger summary from passengerCount.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerCount
import app.util4.replaceSpacesWithToken
import currency2.CurrencyHelper

/**
 * price, departureDate and arrivalDate are var, so they can change after construction. currency
 * takes CurrencyHelper.displayCurrency at the moment of creation when it is not given.
 */
data class AnalyticsProductData(
        val name: String,
        val id: String,
        var price: Double?,
        val currency: String = CurrencyHelper.displayCurrency,
        val variant: String? = null,
        val brand: String,
        val category: String?,
        val indexBound: Boolean?,
        val passengerCount: PassengerCount? = null,
        val productPosition: Int? = null,
        var departureDate: String? = null,
        var arrivalDate: String? = null
) : Parcelable {

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(id)
            // A price of 12.5 writes 1 then 12.5, while null writes only 0. This matches the
            // reader, which reads the double only after a non-zero flag.
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(price!!)
            }
            writeString(currency)
            writeString(variant)
            writeString(brand)
            writeString(category)
            // Uses two ints, the presence flag and then 1 for true or 0 for false: true writes
            // 1,1, false writes 1,0 and null writes 0.
            if (indexBound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (indexBound!!) 1 else 0)
            }
            // The flags are passed on to the nested PassengerCount, and a null value is written as
            // a null parcelable.
            writeParcelable(passengerCount, flags)
            if (productPosition == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productPosition!!)
            }
            writeString(departureDate)
            writeString(arrivalDate)
        }
    }

    fun formatPassengerCount(): String {
        // Each count is null when passengerCount is null, and string templates then print "null".
        // With no passengerCount the string is "Adult:null Children:null Infant:null" before
        // replaceSpacesWithToken runs.
        val adultCount = passengerCount?.adultCount
        val childrenCount = passengerCount?.childCount
        val infantCount = passengerCount?.infantCount
        return "Adult:$adultCount Children:$childrenCount Infant:$infantCount".replaceSpacesWithToken()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsProductData> = ProductDataCreator()
    }

    class ProductDataCreator : Parcelable.Creator<AnalyticsProductData> {
        override fun createFromParcel(parcel: Parcel): AnalyticsProductData {
            return with(parcel) {
                // Reads follow the writer's order. name, id, currency and brand use !!, so a null
                // read for any of them throws NullPointerException.
                AnalyticsProductData(
                        name = readString()!!,
                        id = readString()!!,
                        price = if (readInt() == 0) null else readDouble(),
                        currency = readString()!!,
                        variant = readString(),
                        brand = readString()!!,
                        category = readString(),
                        indexBound = if (readInt() == 0) null else readInt() != 0,
                        passengerCount = readParcelable(AnalyticsProductData::class.java.classLoader),
                        productPosition = if (readInt() == 0) null else readInt(),
                        departureDate = readString(),
                        arrivalDate = readString()
                )
            }
        }

        /**
         * Returns an empty array that the framework fills when it unparcels many items.
         */
        override fun newArray(size: Int): Array<AnalyticsProductData?> {
            return arrayOfNulls(size)
        }
    }
}
