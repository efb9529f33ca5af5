/*
 * Groups an optional parent PNR with an optional list of child PNRs. It is built from a possibly
 * null API DTO by passing each entry through RelatedPnr's DTO constructor. Parceling writes a
 * presence marker for the list, then its size and each element inline, then a marker and the
 * parent. CREATOR reverses exactly that sequence, and equality delegates to List and RelatedPnr
 * equals.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.RelatedPnrGroup as DtoRelatedPnrGroup

class RelatedPnrGroup(
    val childPnrList: List<RelatedPnr>?,
    val parentPnr: RelatedPnr?
) : Parcelable {

    /**
     * A null DTO or a null list yields null rather than an empty list, so null and empty stay
     * distinguishable.
     */
    constructor(relatedPnrGroup: DtoRelatedPnrGroup?) : this(
        relatedPnrGroup?.childPnrList?.map(::RelatedPnr),
        relatedPnrGroup?.parentPnr?.let(::RelatedPnr)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // For two children and a parent the layout is 1, 2, child0, child1, 1, parent. An
            // empty list writes 1, 0 with no elements, and a null list writes only 0.
            if (childPnrList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(childPnrList.size)
                childPnrList.forEach { it.writeToParcel(dest, flags) }
            }
            if (parentPnr == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parentPnr.writeToParcel(dest, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedPnrGroup) return false

        // List equality is element-wise and in order, so the same PNRs in a different order
        // compare unequal.
        if (childPnrList != other.childPnrList) return false
        if (parentPnr != other.parentPnr) return false

        return true
    }

    override fun hashCode(): Int {
        var result = childPnrList?.hashCode() ?: 0
        result = 31 * result + (parentPnr?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSRelatedPnrGroup(childPnrList=$childPnrList, parentPnr=$parentPnr)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedPnrGroup?> = object : Parcelable.Creator<RelatedPnrGroup?> {
            override fun createFromParcel(source: Parcel): RelatedPnrGroup? {
                return RelatedPnrGroup(
                    childPnrList = if (source.readInt() != 0) {
                        val count = source.readInt()
                        ArrayList<RelatedPnr>(
                            count
                        ).apply {
                            repeat(count) {
                                add(RelatedPnr.CREATOR.createFromParcel(source))
                            }
                        }
                    } else {
                        null
                    },
                    parentPnr = if (source.readInt() != 0) {
                        (RelatedPnr.CREATOR.createFromParcel(source))
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<RelatedPnrGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
