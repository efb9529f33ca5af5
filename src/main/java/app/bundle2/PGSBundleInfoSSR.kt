/*
 * Holds one service item attached to a bundle and makes it Parcelable, so PgsBundleInfo can write
 * its bundleSSRList item by item. Instances come either from the BundleInfoSSR transfer object,
 * where a null code or group becomes an empty string and a null valueList becomes an empty list,
 * or from a parcel read in the order writeToParcel uses.
 */
package app.bundle2

import android.os.Parcel
import android.os.Parcelable
import api.dto.BundleInfoSSR
import app.model3.TranslatableString
import app.util4.longOrZero

data class PGSBundleInfoSSR(
        val code: String,
        val group: String,
        val ratio: Long,
        val valueList: List<String>,
        val label: TranslatableString
) : Parcelable {

    constructor(bundleInfoSSR: BundleInfoSSR) : this(
            bundleInfoSSR.code ?: "",
            bundleInfoSSR.group ?: "",
            bundleInfoSSR.ratio.longOrZero(),
            bundleInfoSSR.valueList ?: listOf(),
            TranslatableString(bundleInfoSSR.label)
    )

    /**
     * Every field is non-null, so no presence flags are written, and each !! holds for data
     * written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.createStringArrayList()!!,
            TranslatableString.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(group)
        parcel.writeLong(ratio)
        parcel.writeStringList(valueList)
        label.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PGSBundleInfoSSR> {
        override fun createFromParcel(parcel: Parcel): PGSBundleInfoSSR {
            return PGSBundleInfoSSR(parcel)
        }

        override fun newArray(size: Int): Array<PGSBundleInfoSSR?> {
            return arrayOfNulls(size)
        }
    }

}
