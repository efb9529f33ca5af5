/*
 * Pairs an optional SsrType2 with a list of code strings, converting to and from
 * api.dto.SsrCodeOrder and through a Parcel. Because ssrType is nullable, the parcel stores an int
 * flag before it, then the type only when present, then the list. Equality and hashing cover both
 * fields.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

class SsrCodeOrder(
    val ssrType: SsrType2?,
    val ssrCodeList: List<String>
) : Parcelable {

    /**
     * A null api type stays null and a null api list becomes an empty list.
     */
    constructor(ssrCodeOrder: api.dto.SsrCodeOrder) : this(
        ssrCodeOrder.ssrType?.let { SsrType2.fromSsrType(it) },
        ssrCodeOrder.ssrCodeList.orEmpty()
    )

    class SsrCodeOrderCreator : Parcelable.Creator<SsrCodeOrder> {
        override fun newArray(size: Int) = arrayOfNulls<SsrCodeOrder?>(size)

        override fun createFromParcel(parcel: Parcel) = SsrCodeOrder(
            if (parcel.readInt() == 0) {
                null
            } else {
                SsrType2.CREATOR.createFromParcel(parcel)
            },
            parcel.createStringArrayList()!!
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ssrType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ssrType.writeToParcel(dest, flags)
        }
        // Written after the optional type, so the reader consumes the flag and type first.
        dest.writeStringList(ssrCodeList)
    }

    override fun describeContents() = 0

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is SsrCodeOrder) return false
        if (ssrType != other.ssrType) return false
        if (ssrCodeList != other.ssrCodeList) return false
        return true
    }

    override fun hashCode(): Int {
        // A null ssrType contributes 0 to the hash.
        var result = ssrType?.hashCode() ?: 0
        result = 31 * result + ssrCodeList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSSsrCodeOrder(ssrType=$ssrType, ssrCodeList=$ssrCodeList)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsrCodeOrder> = SsrCodeOrderCreator()
    }

    fun toApiModel() = api.dto.SsrCodeOrder(ssrType?.toSsrType(), ssrCodeList)
}
