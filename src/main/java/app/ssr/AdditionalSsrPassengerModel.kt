/*
 * Groups one passenger's name and surname with that passenger's flight legs, and flattens them
 * into a Parcel by nesting AdditionalSsrFlightModel writes. The list goes out as a count followed
 * by each element, and the creator reads it back the same way.
 */
package app.ssr

import android.os.Parcel
import android.os.Parcelable

data class AdditionalSsrPassengerModel(
        val passengerName: String,
        val passengerSurname: String,
        val flightModelList: List<AdditionalSsrFlightModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSsrPassengerModel> = AdditionalSsrPassengerModelCreator()
    }

    private class AdditionalSsrPassengerModelCreator : Parcelable.Creator<AdditionalSsrPassengerModel> {
        override fun createFromParcel(source: Parcel) = AdditionalSsrPassengerModel(
                passengerName = source.readString(),
                passengerSurname = source.readString(),
                flightModelList = (0 until source.readInt()).map {
                    // The count read just before sets how many times this runs. For example, a
                    // count of 2 maps 0 until 2 and reads two flight models back to back, while 0
                    // gives an empty list.
                    AdditionalSsrFlightModel.CREATOR.createFromParcel(source)
                }
        )

        override fun newArray(size: Int): Array<AdditionalSsrPassengerModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, sFlags: Int) {
        parcel.writeString(passengerName)
        parcel.writeString(passengerSurname)
        // The size must come before the elements, because the reader needs it to know how many
        // flight models follow.
        parcel.writeInt(flightModelList.size)
        flightModelList.forEach { flightModel ->
            flightModel.writeToParcel(parcel, sFlags)
        }
    }
}
