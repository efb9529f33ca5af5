/*
 * A parcelable name and value pair that converts back to a visa type or a visa entry type by
 * matching value against the enum entries. Equality and hashing use both name and value. The
 * parcel stores name, then value, and createFromParcel reads them in that same order.
 */
package visa

import android.os.Parcel
import android.os.Parcelable
import app.model3.PGSVisaType
import app.model3.TranslatableString
import app.model3.VisaEntryType
import com.lorberix.mea.pegasus.api.model.VisaEntryTypeEnum
import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

class VisaDetailSelectionItem(val name: TranslatableString, val value: String) : Parcelable {

    constructor(visaType: PGSVisaType) : this(visaType.name, visaType.value.value)

    constructor(visaType: VisaEntryType) : this(visaType.name, visaType.value.value)

    fun toVisaEntrySelection(): VisaEntryType {
        // A value that matches no entry falls back to SINGLE_VISA instead of failing.
        return VisaEntryType(name, VisaEntryTypeEnum.entries.find { it.value == value } ?: VisaEntryTypeEnum.SINGLE_VISA)
    }

    fun toVisaTypeSelection(): PGSVisaType {
        // Likewise, a value that matches no entry becomes VISA.
        return PGSVisaType(name = name, value = VisaTypeEnum.entries.find { it.value == value } ?: VisaTypeEnum.VISA)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(name, flags)
        dest.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisaDetailSelectionItem) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Combines both fields with the usual 31 multiplier, so items that are equal under equals
        // also hash equally.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "VisaDetailSelectionItem(name=$name, value=$value)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VisaDetailSelectionItem> = object : Parcelable.Creator<VisaDetailSelectionItem> {
            override fun createFromParcel(source: Parcel): VisaDetailSelectionItem = VisaDetailSelectionItem(
                    source.readParcelable<TranslatableString>(VisaDetailSelectionItem::class.java.classLoader)!!,
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<VisaDetailSelectionItem?> = arrayOfNulls(size)
        }
    }
}
