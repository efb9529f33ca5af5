/*
 * Holds bundle offers, a selection flag, a modal type, an optional SSR type, an optional seat
 * group type list and an optional final fare, and makes them Parcelable. writeToParcel and the
 * Parcel constructor share a fixed field order and encoding: lists as a size followed by their
 * items, the nullable SSR type and list as a 0/1 presence flag before the value, and enums by
 * name. A change on one side must be mirrored on the other, or every later read misaligns.
 */
package app.sydalin

import android.os.Parcel
import android.os.Parcelable
import app.bundle.PrivoNexModalType
import app.bundle.SSRType
import app.bundle2.PgsBundleOffer
import app.model3.FareAmount
import app.model3.SeatAvailabilityGroupType

class PrivoNexUIModel(
    val bundleOffers: List<PgsBundleOffer> = emptyList(),
    var selected: Boolean = false,
    val privoNexModalType: PrivoNexModalType = PrivoNexModalType.AVAILABILITY,
    val selectedSSRType: SSRType? = null,
    val groupTypeList: List<SeatAvailabilityGroupType>? = null,
    val finalTotalOfferedFare: FareAmount? = null
) : Parcelable {

    /**
     * The offer list is rebuilt from the size read first; the !! on each item throws if a null
     * element was read.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<PgsBundleOffer>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readParcelable<PgsBundleOffer>(PrivoNexUIModel::class.java.classLoader)!!)
            }
        },
        parcel.readInt() != 0,
        PrivoNexModalType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else SSRType.valueOf(
            parcel.readString()!!
        ),
        if (parcel.readInt() == 0) {
            null
        } else {
            mutableListOf<SeatAvailabilityGroupType>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readParcelable<SeatAvailabilityGroupType>(PrivoNexUIModel::class.java.classLoader)!!)
                }
            }
        },
        parcel.readParcelable(PrivoNexUIModel::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes before the items so the constructor knows how many to read.
        dest.writeInt(bundleOffers.size)
        bundleOffers.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(privoNexModalType.name)
        dest.writeSSRType(selectedSSRType)
        dest.writeGroupTypeList(groupTypeList, flags)
        dest.writeParcelable(finalTotalOfferedFare, flags)
    }

    /**
     * A null writes one entry, 0; a value writes two, 1 and then the constant name.
     */
    private fun Parcel.writeSSRType(ssrType: SSRType?) {
        if (ssrType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(ssrType.name)
        }
    }

    private fun Parcel.writeGroupTypeList(list: List<SeatAvailabilityGroupType>?, flags: Int) {
        if (list == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(list.size)
            list.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both lists compare element by element, so item order and each item's equals affect the
     * result, and selected, being mutable, can change it later.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivoNexUIModel) return false

        if (bundleOffers != other.bundleOffers) return false
        if (selected != other.selected) return false
        if (privoNexModalType != other.privoNexModalType) return false
        if (selectedSSRType != other.selectedSSRType) return false
        if (groupTypeList != other.groupTypeList) return false
        if (finalTotalOfferedFare != other.finalTotalOfferedFare) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bundleOffers.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + privoNexModalType.hashCode()
        result = 31 * result + (selectedSSRType?.hashCode() ?: 0)
        result = 31 * result + (groupTypeList?.hashCode() ?: 0)
        result = 31 * result + (finalTotalOfferedFare?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivoNexUIModel(bundleOffers=$bundleOffers, selected=$selected, privoNexModalType=$privoNexModalType, selectedSSRType=$selectedSSRType, groupTypeList=$groupTypeList, finalTotalOfferedFare=$finalTotalOfferedFare)"
    }

    companion object CREATOR : Parcelable.Creator<PrivoNexUIModel> {
        override fun createFromParcel(parcel: Parcel): PrivoNexUIModel {
            return PrivoNexUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PrivoNexUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
