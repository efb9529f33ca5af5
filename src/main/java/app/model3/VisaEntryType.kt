/*
 * Pairs a translatable display name with a visa entry enum value and converts the pair to and from
 * the API type. It saves itself to a Parcel by writing the name first and then the enum constant's
 * name.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.VisaEntryTypeEnum
import api.dto.VisaEntryType as ApiVisaEntryType

data class VisaEntryType(
        val name: TranslatableString,
        val value: VisaEntryTypeEnum
) : Parcelable {
    constructor(visaEntryType: ApiVisaEntryType) : this(
            name = TranslatableString(visaEntryType.name),
            value = visaEntryType.value
                                                       )

    /**
     * Turns the name back into its API form, while the enum value passes through unchanged.
     */
    fun toApiModel() = ApiVisaEntryType(name = name.toApiTranslatableString(),
                                        value = value)

    /**
     * The enum is restored by constant name with valueOf: a null string fails at !!, and a name
     * with no matching constant makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            TranslatableString.CREATOR.createFromParcel(parcel),
            VisaEntryTypeEnum.valueOf(parcel.readString()!!)
                                      )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name.writeToParcel(parcel, flags)
        parcel.writeString(value.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PGSVisaEntryType(name=$name, value=$value)"
    }

    companion object CREATOR : Parcelable.Creator<VisaEntryType> {
        override fun createFromParcel(parcel: Parcel): VisaEntryType {
            return VisaEntryType(parcel)
        }

        override fun newArray(size: Int): Array<VisaEntryType?> {
            return arrayOfNulls(size)
        }
    }
}
