/*
 * Describes one flight segment with its passengers' current and selected bundles, and parcels it
 * by hand. writeToParcel writes the four strings, then each bundle list as a count followed by its
 * items, then the two nullable fare ids. FlightBundleModelCreator reads the values back in exactly
 * that order, so both sides must change together or later fields will be read from the wrong
 * offsets.
 */
package app.norvevio

import android.os.Parcel
import android.os.Parcelable

data class PrivoNexPaymentFlightBundleModel(
        val segmentId: String,
        val flightRoute: String,
        val flightDate: String,
        val flightNumber: String,
        val currentBundleList: List<PrivoNexPaymentPassengerBundleModel>,
        val selectedBundleList: List<PrivoNexPaymentPassengerBundleModel>,
        val oldBundleFareId: String?,
        val connectedFlightOldBundleFareId: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = FlightBundleModelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(segmentId)
            writeString(flightRoute)
            writeString(flightDate)
            writeString(flightNumber)
            // The size prefix tells the reader how many records follow; for example, 2 is followed
            // by two passenger records, each written by the passenger model itself.
            writeInt(currentBundleList.size)
            currentBundleList.forEach { it.writeToParcel(dest, flags) }
            writeInt(selectedBundleList.size)
            selectedBundleList.forEach { it.writeToParcel(dest, flags) }
            writeString(oldBundleFareId)
            writeString(connectedFlightOldBundleFareId)
        }
    }

    class FlightBundleModelCreator : Parcelable.Creator<PrivoNexPaymentFlightBundleModel> {

        override fun createFromParcel(parcel: Parcel): PrivoNexPaymentFlightBundleModel = parcel.run {
                // The four leading strings are non-null in the model, so the !! assertions hold
                // for parcels written by this class.
                val segmentId = readString()!!
                val flightRoute = readString()!!
                val flightDate = readString()!!
                val flightNumber = readString()!!
                val currentBundleCount = readInt()
                // An empty list is written as count 0, so this range is empty and yields an empty
                // list.
                val currentBundleList = (0 until currentBundleCount).map {
                    PrivoNexPaymentPassengerBundleModel.CREATOR.createFromParcel(parcel)
                }
                val selectedBundleCount = readInt()
                val selectedBundleList = (0 until selectedBundleCount).map {
                    PrivoNexPaymentPassengerBundleModel.CREATOR.createFromParcel(parcel)
                }
                // The fare ids may have been written as null, so they are read without assertion.
                val oldBundleFareId = readString()
                val connectedFlightOldBundleFareId = readString()
                PrivoNexPaymentFlightBundleModel(segmentId, flightRoute, flightDate, flightNumber,
                        currentBundleList, selectedBundleList, oldBundleFareId, connectedFlightOldBundleFareId)
        }

        override fun newArray(size: Int): Array<PrivoNexPaymentFlightBundleModel?> = arrayOfNulls(size)
    }
}
