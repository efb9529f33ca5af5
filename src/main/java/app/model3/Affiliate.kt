/*
 * Holds an optional affiliate id and sub-id, converts them to the API DTO, and flattens them into
 * an Android Parcel that AffiliateCreator reads back. Equality and hashing compare both fields,
 * and two nulls count as equal.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.Affiliate as ApiAffiliate

class Affiliate(
   val id: String?,
   val subId: String?,
) : Parcelable {
   /**
    * Fields are passed by position in id, subId order, so this call relies on the DTO
    * constructor's parameter order.
    */
   fun toAffiliateModel(): ApiAffiliate {
      return ApiAffiliate(
         id,
         subId,
      )
   }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Affiliate) return false

        if (id != other.id) return false
        if (subId != other.subId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (subId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSAffiliate(id=$id, subId=$subId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * No null marker is needed because Parcel.writeString records null itself and readString
     * restores it; the creator's two reads must stay in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(subId)
    }

    class AffiliateCreator : Parcelable.Creator<Affiliate> {
        override fun createFromParcel(parcel: Parcel): Affiliate {
            return Affiliate(
               parcel.readString(),
               parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Affiliate?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Affiliate> = AffiliateCreator()
    }

}
