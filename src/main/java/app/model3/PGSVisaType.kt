/*
 * Pairs a translatable visa name with a VisaTypeEnum value, built from the ApisVisa DTO and passed
 * between components as a Parcelable.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ApisVisa
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

data class PGSVisaType(
    val name: TranslatableString,
    val value: VisaTypeEnum,

) : Parcelable {
    constructor(visaType: ApisVisa) :
            this(
                TranslatableString(visaType.name),
                visaType.value
            )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        name.writeToParcel(dest, flags)
        // The enum travels by its constant name and is restored with valueOf, which throws
        // IllegalArgumentException if the name matches no constant, so renaming a constant breaks
        // parcels that hold the old name.
        writeString(value.name)
    }

    companion object {
        @JvmField
        val CREATOR = VisaTypeCreator()
    }

    class VisaTypeCreator : Parcelable.Creator<PGSVisaType> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PGSVisaType(
                TranslatableString.CREATOR.createFromParcel(this),
                VisaTypeEnum.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PGSVisaType>(size)
    }
}
