/*
 * A parcelable holding a booking reference, a surname, a login-expand flag and a flight type,
 * written and read back in that fixed order.
 */
package app.obtemex

import android.os.Parcel
import android.os.Parcelable

data class ObteMexUIModel(val pnr: String? = null,
                            val surname: String? = null,
                            val expandLoginComponent: Boolean = false,
                            val flightType: FlightType = FlightType.FUTURE_FLIGHTS) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnr)
        dest.writeString(surname)
        // True is written as 1, and any nonzero value reads back as true.
        dest.writeInt(if (expandLoginComponent) 1 else 0)
        // The enum is stored by name. On read, valueOf throws if the name matches no constant, and
        // `!!` throws if the string is null.
        dest.writeString(flightType.name)
    }

    override fun describeContents(): Int = 0

    class ObteMexUIModelCreator : Parcelable.Creator<ObteMexUIModel> {
        override fun createFromParcel(parcel: Parcel) = ObteMexUIModel(parcel.readString(), parcel.readString(),
                parcel.readInt() != 0, FlightType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<ObteMexUIModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObteMexUIModel> = ObteMexUIModelCreator()
    }
}
