/*
 * Pairs an optional passenger id with its price text, with value equality and Parcelable read and
 * write.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable

class PassengerCategoryPrice(val passengerId: String?, val priceText: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerCategoryPrice) return false

        if (passengerId != other.passengerId) return false
        if (priceText != other.priceText) return false

        return true
    }

    override fun hashCode(): Int {
        // A null passengerId adds 0 to the hash. Equality still tells a null id apart from an id
        // whose hash is 0.
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + priceText.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerCategoryPriceUIModel(passengerId=$passengerId, priceText=$priceText)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passengerId)
        parcel.writeString(priceText)
    }

    companion object CREATOR : Parcelable.Creator<PassengerCategoryPrice> {
        override fun createFromParcel(parcel: Parcel): PassengerCategoryPrice {
            // readString returns null where a null passengerId was written. priceText is never
            // null on write, so the !! holds for parcels made by writeToParcel.
            return PassengerCategoryPrice(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PassengerCategoryPrice?> {
            return arrayOfNulls(size)
        }
    }
}
