/*
 * Represents one currency row as a code and a mutable checked flag, written to a Parcel as a
 * string and then an int.
 */
package currency

import android.os.Parcel
import android.os.Parcelable

data class CurrencyUIModel(val code: String, var checked: Boolean) : Parcelable {

    override fun describeContents() : Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = CurrencyUIModelCreator()
    }

    class CurrencyUIModelCreator : Parcelable.Creator<CurrencyUIModel> {

        override fun createFromParcel(parcel: Parcel): CurrencyUIModel {
            // Arguments are evaluated left to right, so the code is read before the flag, matching
            // the write order.
            return CurrencyUIModel(parcel.readString()!!, parcel.readInt() !=0)
        }

        override fun newArray(size: Int): Array<CurrencyUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
