/*
 * Parcelable booking reference holding the number, surname, status and id, with equality and
 * hashing written by hand. Two factories copy from membership and PGS booking records. The nested
 * creator restores an instance from a parcel in the same field order that writeToParcel uses.
 */
package app.obtemex

import android.os.Parcel
import android.os.Parcelable
import api.dto.MembershipPnrInfo
import app.model3.PgsPnrInfo

class PnrInfo(val pnr: String, val surname: String, val status: String?, val pnrId: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PnrInfo) return false

        if (pnr != other.pnr) return false
        if (surname != other.surname) return false
        if (status != other.status) return false
        if (pnrId != other.pnrId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pnr.hashCode()
        result = 31 * result + surname.hashCode()
        // A null status or id adds 0, which is consistent with equals treating two nulls as equal.
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (pnrId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PnrInfo(pnr=$pnr, surname=$surname, status=$status, pnrId=$pnrId)"
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(pnr)
        parcel.writeString(surname)
        parcel.writeString(status)
        parcel.writeString(pnrId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PnrInfo> = PnrInfoCreator()

        @JvmStatic
        fun fromMembershipPnrInfo(membershipPnrInfo: MembershipPnrInfo?) : PnrInfo? {
            return membershipPnrInfo?.let {
                PnrInfo(it.pnrNo ?: "", it.surname ?: "", it.status ?: "", it.pnrId)
            }
        }

        @JvmStatic
        fun fromPgsPnrInfo(pgsPnrInfo: PgsPnrInfo?) : PnrInfo? {
            return pgsPnrInfo?.let {
                PnrInfo(it.pnrNo ?: "", it.surname ?: "", it.status ?: "", it.pnrId)
            }
        }
    }

    class PnrInfoCreator : Parcelable.Creator<PnrInfo> {
        override fun createFromParcel(parcel: Parcel): PnrInfo {
            // The first two reads are asserted non-null, while status and id may come back null.
            return PnrInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PnrInfo?> {
            return arrayOfNulls(size)
        }
    }
}
