/*
 * Parcels a PNR number and surname as two strings, written and read back in the same order.
 */
package pnr.mandatory.ssr

import android.os.Parcel
import android.os.Parcelable

data class MandatorySsrSelectionUIModel(
    val pnrNo: String,
    val surname: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnrNo)
        dest.writeString(surname)
    }

    class Creator : Parcelable.Creator<MandatorySsrSelectionUIModel> {
        override fun createFromParcel(source: Parcel): MandatorySsrSelectionUIModel {
            // Reads must follow the order used in writeToParcel, and a null string read from the
            // parcel throws here.
            return MandatorySsrSelectionUIModel(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<MandatorySsrSelectionUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires of Parcelable
         * classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MandatorySsrSelectionUIModel> = Creator()
    }
}
