/*
 * Groups a list of PgsSsr items under one SsrType2, converts them to the API SsrGroup through
 * toDto, and passes them through parcels. The parcel layout is the type's own fields, then the
 * item count, then each item, and CREATOR reads in that sequence.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class SsrGroup(val ssrType: SsrType2, val ssrList: ArrayList<PgsSsr>) : Parcelable {
    
    /**
     * Maps the type and every item to its API form, keeping the list order.
     */
    fun toDto(): api.dto.SsrGroup = api.dto.SsrGroup(ssrType.toSsrType(), ssrList.map { it.toSsr() })
    
    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * Compares the type, then the list element by element, so item order matters.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }
            other !is SsrGroup -> {
                return false
            }
        }
        
        if (ssrType != other.ssrType) {
            return false
        }
        
        if (ssrList != other.ssrList) {
            return false
        }
        
        return true
    }
    
    override fun hashCode(): Int {
        var result = ssrType.hashCode()
        result = 31 * result + ssrList.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "PGSSsrGroup(ssrType=$ssrType, ssrList=$ssrList)"
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ssrType.writeToParcel(dest, flags)
        
        dest.writeInt(ssrList.size)
        for (item in ssrList) {
            item.writeToParcel(dest, flags)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SsrGroup> {
            // The type has to be read first because writeToParcel puts it before the count. The
            // list is presized to the count, and a count of zero yields an empty list.
            override fun createFromParcel(parcel: Parcel): SsrGroup {
                val ssrType = SsrType2.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val ssrList = ArrayList<PgsSsr>(size)
                for (i in 0 until size) {
                    ssrList.add(PgsSsr.CREATOR.createFromParcel(parcel))
                }
                return SsrGroup(
                    ssrType = ssrType,
                    ssrList = ssrList
                )
            }
            
            override fun newArray(size: Int): Array<SsrGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
