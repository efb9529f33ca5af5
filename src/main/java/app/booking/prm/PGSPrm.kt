/*
 * Holds one passenger's wheelchair assistance request and lets it travel between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order:
 * passenger id, segment id list, a 0/1 presence flag followed by the enum name, name, then
 * surname. toModel turns the request into the API request object.
 */
package app.booking.prm

import android.os.Parcel
import android.os.Parcelable
import api.dto.WheelChairRequest
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode

data class PGSPrm(
    var passengerId: String = "",
    var segmentIdList: ArrayList<String>? = arrayListOf(),
    var ssrCode: WheelChairSsrCode? = null,
    var name: String? = null,
    var surname: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PGSPrm> {
            override fun createFromParcel(parcel: Parcel): PGSPrm {
                return PGSPrm(
                    parcel.readString()!!,
                    parcel.createStringArrayList(),
                    parcel.readInt().let { if (it == 0) null else WheelChairSsrCode.valueOf(parcel.readString()!!) },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PGSPrm?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(passengerId)
            writeStringList(segmentIdList)
            if (ssrCode == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeString(ssrCode?.name)
            }
            writeString(name)
            writeString(surname)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PGSPrm) return false
        if (passengerId != other.passengerId) return false
        if (segmentIdList != other.segmentIdList) return false
        if (ssrCode != other.ssrCode) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        return true
    }

    /**
     * Combines the same five fields that equals compares, counting null fields as 0, so equal
     * objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + (segmentIdList?.hashCode() ?: 0)
        result = 31 * result + (ssrCode?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSPrm(passengerId=$passengerId, segmentIdList=$segmentIdList, ssrCode=$ssrCode, name=$name, surname=$surname)"
    }

    /**
     * Missing segments become an empty list, and a missing code defaults to WCHR.
     */
    fun toModel() = WheelChairRequest(
        passengerId = passengerId,
        segmentIdList = segmentIdList?.toList() ?: listOf(),
        ssrCode = ssrCode ?: WheelChairSsrCode.WCHR
    )
}
