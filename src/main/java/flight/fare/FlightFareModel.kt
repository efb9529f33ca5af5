/*
 * Carries a fare header title, a header amount and a list of string pairs, and turns them into an
 * Android Parcel and back. writeToParcel writes the title, the amount, the list size and then each
 * pair, and the nested creator reads them back in that same order, so the two must change
 * together. Equality and the hash use all three fields.
 */
package flight.fare

import android.os.Parcel
import android.os.Parcelable
import app.booking.model.StringPair

class FlightFareModel(
    val headerTitle: String,
    val headerFare: String,
    val fareDetails: ArrayList<StringPair>,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FlightFareModel) return false
        if (headerTitle != other.headerTitle) return false
        if (headerFare != other.headerFare) return false
        if (fareDetails != other.fareDetails) return false
        return true
    }

    override fun hashCode(): Int {
        var result = headerTitle.hashCode()
        result = 31 * result + headerFare.hashCode()
        result = 31 * result + fareDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSFlightFareModel(headerTitle=$headerTitle, headerFare=$headerFare, fareDetails=$fareDetails)"
    }

    override fun describeContents(): Int {
        return 0
    }

    class FlightFareModelCreator : Parcelable.Creator<FlightFareModel> {
        override fun createFromParcel(`in`: Parcel): FlightFareModel {
            // The !! throws a NullPointerException if the parcel holds a null string at this
            // position.
            val headerTitle = `in`.readString()!!
            val headerFare = `in`.readString()!!
            val fareDetails = ArrayList<StringPair>()
            // The count read here sets how many pairs are read next. For a count of 3 the loop
            // runs for i = 0, 1 and 2, and for 0 or a negative count it reads none.
            `in`.readInt()
                .apply {
                    for (i in 0..this - 1) {
                        fareDetails.add(StringPair.CREATOR.createFromParcel(`in`))
                    }
                }

            return FlightFareModel(headerTitle, headerFare, fareDetails)
        }

        override fun newArray(size: Int): Array<FlightFareModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headerTitle)
        dest.writeString(headerFare)
        dest.writeInt(fareDetails.size)
        for (detail in fareDetails) {
            detail.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightFareModel> = FlightFareModelCreator()
    }
}
