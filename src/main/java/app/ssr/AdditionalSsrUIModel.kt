/*
 * Top-level model holding the passengers and the departure and arrival city names, serialized to a
 * Parcel. Passengers are written as a count followed by each AdditionalSsrPassengerModel, and each
 * of those writes its own flight legs, so the whole tree is rebuilt in a single ordered pass.
 */
package app.ssr

import android.os.Parcel
import android.os.Parcelable

data class AdditionalSsrUIModel(
        val passengerModelList: List<AdditionalSsrPassengerModel>,
        val departureCityName: String,
        val arrivalCityName: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSsrUIModel> = AdditionalSsrUIModelCreator()
    }

    private class AdditionalSsrUIModelCreator : Parcelable.Creator<AdditionalSsrUIModel> {
        override fun createFromParcel(source: Parcel): AdditionalSsrUIModel {
            // The passenger list is read before the city names, unlike the constructor order,
            // because writeToParcel writes the list first. Swapping these would misread the
            // strings.
            val passengerModelList = (0 until source.readInt()).map {
              AdditionalSsrPassengerModel.CREATOR.createFromParcel(source)
            }
            return AdditionalSsrUIModel(
                    passengerModelList = passengerModelList,
                    departureCityName = source.readString(),
                    arrivalCityName = source.readString()
            )
        }

        override fun newArray(size: Int): Array<AdditionalSsrUIModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, sFlags: Int) {
        // The count is written first. With no passengers, 0 is written and the reader's loop runs
        // zero times before it reads the two city names.
        parcel.writeInt(passengerModelList.size)
        passengerModelList.forEach { passengerModel ->
            passengerModel.writeToParcel(parcel, sFlags)
        }
        parcel.writeString(departureCityName)
        parcel.writeString(arrivalCityName)
    }
}
