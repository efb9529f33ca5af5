/*
 * Parcelable wrapper around an ordered list of PartnerInfo entries. writeToParcel writes the count
 * and then each entry's own fields. FendeToUiModelCreator reads the count back and rebuilds that
 * many entries through PartnerInfo.CREATOR, so both must keep the same order.
 */
package app.fendeto

import android.os.Parcel
import android.os.Parcelable

class FendeToUiModel(
    val partnerInfoList: List<PartnerInfo>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FendeToUiModel> = FendeToUiModelCreator()
    }

    class FendeToUiModelCreator : Parcelable.Creator<FendeToUiModel> {
        override fun createFromParcel(parcel: Parcel): FendeToUiModel {
            // No class header precedes each entry, because entries are written with writeToParcel
            // directly rather than writeParcelable.
            val size = parcel.readInt()
            val list = ArrayList<PartnerInfo>(size)

            for (index in 0 until size) {
                list.add(PartnerInfo.CREATOR.createFromParcel(parcel))
            }

            return FendeToUiModel(list)
        }

        override fun newArray(size: Int): Array<FendeToUiModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FendeToUiModel) return false

        // Equality follows list equality, so the same entries in another order compare unequal.
        return partnerInfoList == other.partnerInfoList
    }

    override fun hashCode(): Int {
        return partnerInfoList.hashCode()
    }

    override fun toString(): String {
        return "FendeToUIModel(partnerInfoList=$partnerInfoList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(partnerInfoList.size)
            partnerInfoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
