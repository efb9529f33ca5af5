package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * The app's SSR group type. The API's OTH group is split by SSR code into FLEX, IFE and NONE;
 * toSsrType maps back. Parcelled by constant name.
 */
enum class SsrType2 : Parcelable {
    SEAT,
    MEAL,
    BAGGAGE,
    EQUIPMENT,
    FLEX,
    IFE,
    WCH,
    NONE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsrType2> = object : Parcelable.Creator<SsrType2> {
            override fun createFromParcel(parcel: Parcel): SsrType2 = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SsrType2?> = arrayOfNulls(size)
        }

        /**
         * An OTH group is FLEX for the code "FLEX", IFE for "PDIE" and NONE otherwise, also when
         * no code is given.
         */
        fun fromSsrType(ssrType: SsrType, ssrCode: String? = null): SsrType2 = when (ssrType) {
            SsrType.SEAT -> SEAT
            SsrType.CATERING, SsrType.MEAL -> MEAL
            SsrType.BAG -> BAGGAGE
            SsrType.EQP -> EQUIPMENT
            SsrType.WCH -> WCH
            else -> when (ssrCode) {
                "FLEX" -> FLEX
                "PDIE" -> IFE
                else -> NONE
            }
        }
    }
}
