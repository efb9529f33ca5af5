package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerCount
import app.util4.replaceSpacesWithToken
import currency2.CurrencyHelper

data class AnalyticsProductData(
        val name: String,
        val id: String,
        var price: Double?,
        val currency: String = CurrencyHelper.instance.getDisplayCurrency(),
        val list: String,
        val brand: String,
        val category: String?,
        val departure: Boolean?,
        val passengerCount: PassengerCount? = null,
        val position: Int? = null,
        var startDate: String? = null,
        var endDate: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order and encoding must match createFromParcel exactly. A nullable Double, Boolean or
     * Int is written as a 0/1 presence flag, then the value only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(id)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(price!!)
            }
            writeString(currency)
            writeString(list)
            writeString(brand)
            writeString(category)
            if (departure == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean travels as an Int, 1 for true and 0 for false, after its presence
                // flag.
                writeInt(if (departure!!) 1 else 0)
            }
            writeParcelable(passengerCount, flags)
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(position!!)
            }
            writeString(startDate)
            writeString(endDate)
        }
    }

    /**
     * With no passengerCount, each count prints as "null", for example "Adult:null Children:null
     * Infant:null" before spaces are replaced.
     */
    fun formatPassengerCount(): String {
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
                // The reads mirror writeToParcel step for step. The !! reads assume those strings
                // were written non-null.
                AnalyticsProductData(
                        name = readString()!!,
                        id = readString()!!,
                        price = if (readInt() == 0) null else readDouble(),
                        currency = readString()!!,
                        list = readString()!!,
                        brand = readString()!!,
                        category = readString(),
                        departure = if (readInt() == 0) null else readInt() != 0,
                        passengerCount = readParcelable(AnalyticsProductData::class.java.classLoader),
                        position = if (readInt() == 0) null else readInt(),
                        startDate = readString(),
                        endDate = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<AnalyticsProductData?> {
            return arrayOfNulls(size)
        }
    }
}
