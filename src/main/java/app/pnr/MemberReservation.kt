/*
 * Member reservation holding an optional list of MemberPnr items. It is built from an API response
 * or from a parcel. Equality and hashing depend only on that list.
 */
package app.pnr

import android.os.Parcel
import android.os.Parcelable
import api.dto.GetMemberReservationResponse
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

class MemberReservation(val memberPnrList: List<MemberPnr>? = null) : Parcelable {

    /**
     * Converts each response PNR by mapping its flights through PgsFlight and its pnrInfo through
     * PgsPnrInfo. A null list, null flights or null pnrInfo stays null at every level.
     */
    constructor(memberReservationResponse: GetMemberReservationResponse) : this(
        memberReservationResponse.memberPnrList?.map { memberPnr ->
            MemberPnr(
                memberPnr.memberFlights?.map(::PgsFlight),
                memberPnr.pnrInfo?.let(::PgsPnrInfo)
            )
        }
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberReservation) return false
        if (memberPnrList != other.memberPnrList) return false
        return true
    }

    /**
     * A null list hashes to 0. Otherwise the hash is the list's hash, which agrees with equals.
     */
    override fun hashCode() = memberPnrList?.hashCode() ?: 0

    override fun toString() = "PgsMemberReservation(memberPnrList=$memberPnrList)"

    /**
     * Writes 0 for a null list. Otherwise it writes 1, the size, and then each MemberPnr inline
     * with no class name. An empty list therefore becomes 1, 0, and a null list becomes 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (memberPnrList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memberPnrList.size)
            for (memberPnr in memberPnrList) {
                memberPnr.writeToParcel(dest, flags)
            }
        }
    }

    private class MemberReservationCreator : Parcelable.Creator<MemberReservation> {
        /**
         * Reads the items with MemberPnr.CREATOR directly, matching the inline writes, because
         * readParcelable would expect a class name first.
         */
        override fun createFromParcel(parcel: Parcel) = MemberReservation(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { MemberPnr.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<MemberReservation?>(size)
    }

    companion object CREATOR : Parcelable.Creator<MemberReservation> by MemberReservationCreator()
}
