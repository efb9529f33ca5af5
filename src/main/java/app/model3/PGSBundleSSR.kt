/*
 * Holds a bundle special-service entry in app form, built from the BundleSSR DTO, and carries it
 * across Android Parcels. The secondary constructor wraps the DTO's label and each additional-info
 * entry in TranslatableString. writeToParcel and BundleSSRCreator.createFromParcel must walk the
 * fields in the same order: code, label, additional info list, dimension, weight. Each nullable
 * nested object is preceded by an int flag, 0 for null and 1 for present.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.BundleSSR

data class PGSBundleSSR(
    val code: String?,
    val label: TranslatableString?,
    val additionalInfoList: List<TranslatableString>?,
    val underSeatBagDimension: String?,
    val underSeatBagWeight: String?
) : Parcelable {
    constructor(bundleSSR: BundleSSR) : this(
        bundleSSR.code,
        TranslatableString(bundleSSR.label),
        bundleSSR.additionalInfoList?.map { TranslatableString(it) },
        bundleSSR.underSeatBagDimension,
        bundleSSR.underSeatBagWeight
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(code)
            if (label == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                label.writeToParcel(it, flags)
            }
            // A null list writes just 0. A list of two entries writes 1, 2 and then both entries,
            // and an empty list writes 1, 0, so null and empty stay distinct after reading.
            if (additionalInfoList == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(additionalInfoList.size)
                for (item in additionalInfoList) {
                    item.writeToParcel(it, flags)
                }
            }
            it.writeString(underSeatBagDimension)
            it.writeString(underSeatBagWeight)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BundleSSRCreator()
    }

    class BundleSSRCreator : Parcelable.Creator<PGSBundleSSR> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PGSBundleSSR(
                readString(),
                readInt().let {
                    when (it) {
                        0 -> null
                        else -> TranslatableString.CREATOR.createFromParcel(this)
                    }
                },
                readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The size read here is the count written before the entries, so the loop
                        // consumes exactly that many TranslatableString records.
                        val size = readInt()
                        val additionalInfoList = ArrayList<TranslatableString>(size)
                        for (i in 0 until size) {
                            additionalInfoList.add(TranslatableString.CREATOR.createFromParcel(this))
                        }
                        additionalInfoList
                    }
                },
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PGSBundleSSR>(size)
    }
}
