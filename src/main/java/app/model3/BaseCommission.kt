/*
 * Holds one commission entry (fee amount, payment option type, subtype, vPos string and count),
 * moves it through an Android Parcel, and converts it to the API DTO. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. The nullable fee, type
 * and count each carry an int presence flag (0 for null, 1 for present) ahead of the value.
 * subType and vPos are written as plain nullable strings with no flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

data class BaseCommission(val commissionFee: FareAmount? = null, val type: PaymentOptionTypeEnum? = null, val subType: String? = null, val vPos: String? = null, val count: Int? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCommission> = object : Parcelable.Creator<BaseCommission> {
            override fun createFromParcel(parcel: Parcel): BaseCommission {
                // Kotlin evaluates the arguments left to right, so the reads follow
                // writeToParcel's order. Each readInt() == 0 test consumes a presence flag before
                // its value is read. For example, a count of 3 is written as 1 then 3 and reads
                // back as 3, while a written 0 gives null and no value int is read. The type is
                // restored with valueOf, which throws IllegalArgumentException for a name that is
                // not a PaymentOptionTypeEnum constant.
                return BaseCommission(if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else PaymentOptionTypeEnum.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<BaseCommission?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseCommission) return false
        if (commissionFee != other.commissionFee) return false
        if (type != other.type) return false
        if (subType != other.subType) return false
        if (vPos != other.vPos) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        // Each null field adds 0 to the hash, so an instance with every field null hashes to 0.
        var result = commissionFee?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + (vPos?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSBaseCommission(commissionFee=$commissionFee, type=$type, subType=$subType, vPos=$vPos, count=$count)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (commissionFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commissionFee.writeToParcel(dest, flags)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by its constant name, not its ordinal, so renaming a constant
            // breaks parcels written before the rename.
            dest.writeString(type.name)
        }
        dest.writeString(subType)
        dest.writeString(vPos)
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    /**
     * The fee goes through toApiModel only when it is present; the other four fields are copied
     * unchanged.
     */
    fun toDto(): api.dto.BaseCommission {
        return api.dto.BaseCommission(
            commissionFee = commissionFee?.toApiModel(),
            vPos = vPos,
            type = type,
            subType = subType,
            count = count,
        )
    }
}
