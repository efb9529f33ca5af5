/*
 * Holds the non-null pnrLegId, newRuleBundleId and bundleFareKey strings, maps them one-to-one
 * onto the API DTO in toBundle, and parcels them as three strings in a fixed order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.ReissueBundle as ApiReissueBundle

class ReissueBundle(
   val pnrLegId: String,
   val newRuleBundleId: String,
   val bundleFareKey: String,
) : Parcelable {
   fun toBundle(): ApiReissueBundle {
      return ApiReissueBundle(
         pnrLegId,
         newRuleBundleId,
         bundleFareKey,
      )
   }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReissueBundle) return false

        if (pnrLegId != other.pnrLegId) return false
        if (newRuleBundleId != other.newRuleBundleId) return false
        if (bundleFareKey != other.bundleFareKey) return false

        return true
    }

    /**
     * Combines the three hashes with a multiplier of 31, so instances that equals treats as equal
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = pnrLegId.hashCode()
        result = 31 * result + newRuleBundleId.hashCode()
        result = 31 * result + bundleFareKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSReissueBundle(pnrLegId=$pnrLegId, newRuleBundleId=$newRuleBundleId, bundleFareKey=$bundleFareKey)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order pnrLegId, newRuleBundleId, bundleFareKey must match the creator's three reads;
     * because all three are strings, a mismatch would swap values without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnrLegId)
        dest.writeString(newRuleBundleId)
        dest.writeString(bundleFareKey)
    }

    class ReissueBundleCreator : Parcelable.Creator<ReissueBundle> {
        override fun createFromParcel(parcel: Parcel): ReissueBundle {
            // The !! assertions hold because all three fields are non-null when written; a null in
            // the parcel would throw.
            return ReissueBundle(
               parcel.readString()!!,
               parcel.readString()!!,
               parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ReissueBundle?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReissueBundle> = ReissueBundleCreator()
    }

}
