/*
 * Carries one flight leg's port codes, an info text and a connected-flight flag, and can be
 * written to and rebuilt from a Parcel.
 */
package app.ssr

import android.os.Parcel
import android.os.Parcelable

data class AdditionalSsrFlightModel(
        val departurePortCode: String,
        val arrivalPortCode: String,
        val ssrInfoText: String,
        val hasConnectedFlight: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSsrFlightModel> = AdditionalSsrFlightModelCreator()
    }

    private class AdditionalSsrFlightModelCreator : Parcelable.Creator<AdditionalSsrFlightModel> {
        /**
         * Reads the fields in the same order writeToParcel writes them, three strings and then an
         * int, and turns any non-zero int back into true.
         */
        override fun createFromParcel(source: Parcel) = AdditionalSsrFlightModel(
                departurePortCode = source.readString(),
                arrivalPortCode = source.readString(),
                ssrInfoText = source.readString(),
                hasConnectedFlight = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<AdditionalSsrFlightModel?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, sFlags: Int) {
        parcel.writeString(departurePortCode)
        parcel.writeString(arrivalPortCode)
        parcel.writeString(ssrInfoText)
        // Parcel has no plain boolean write here, so true goes out as 1 and false as 0.
        parcel.writeInt(if (hasConnectedFlight) 1 else 0)
    }
}
