/*
 * Holds one passenger's identifiers and the SsrType they lack, parceled field by field.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.SsrType

data class PassengerMissingSsrInfo(
    val id: String?,
    val name: String?,
    val surname: String?,
    val pnrNo: String?,
    val ssrType: SsrType
) : Parcelable {

    class PassengerMissingSsrInfoCreator : Parcelable.Creator<PassengerMissingSsrInfo> {
        override fun createFromParcel(source: Parcel): PassengerMissingSsrInfo {
            // The four nullable strings keep nulls through writeString and readString; ssrType is
            // written by its name, which is never null, so the !! holds for parcels made by
            // writeToParcel.
            return PassengerMissingSsrInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                SsrType.valueOf(source.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PassengerMissingSsrInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel exactly, because MissingSsrDialogUIModel writes
     * several of these back to back in one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(pnrNo)
        dest.writeString(ssrType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerMissingSsrInfo> = PassengerMissingSsrInfoCreator()
    }
}
