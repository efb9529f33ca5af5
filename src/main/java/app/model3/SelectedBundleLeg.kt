/*
 * A Parcelable pair of pnrLegId and bundleFareId that converts to and from
 * api.dto.SelectedBundleLeg, with value equality over both fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class SelectedBundleLeg(
        val pnrLegId: String?,
        val bundleFareId: String?
) : Parcelable {
    /**
     * Copies both ids from the DTO unchanged, nulls included; toBundleLeg passes them back in the
     * same order.
     */
    constructor(selectedBundleLeg: api.dto.SelectedBundleLeg) : this(selectedBundleLeg.pnrLegId, selectedBundleLeg.bundleFareId)

    fun toBundleLeg() = api.dto.SelectedBundleLeg(pnrLegId, bundleFareId)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings are written in this order and read back by createFromParcel in the same order,
     * and a null survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnrLegId)
        dest.writeString(bundleFareId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedBundleLeg) return false

        if (pnrLegId != other.pnrLegId) return false
        if (bundleFareId != other.bundleFareId) return false

        return true
    }

    /**
     * A null id hashes as 0, which keeps this consistent with equals, where two null ids compare
     * equal.
     */
    override fun hashCode(): Int {
        var result = pnrLegId?.hashCode() ?: 0
        result = 31 * result + (bundleFareId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSSelectedBundleLeg(pnrLegId=$pnrLegId, bundleFareId=$bundleFareId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedBundleLeg> = SelectedBundleLegCreator()
    }

    class SelectedBundleLegCreator :
            Parcelable.Creator<SelectedBundleLeg> {
        /**
         * Reads pnrLegId first and then bundleFareId, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SelectedBundleLeg {
            return SelectedBundleLeg(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SelectedBundleLeg?> {
            return arrayOfNulls(size)
        }
    }
}
