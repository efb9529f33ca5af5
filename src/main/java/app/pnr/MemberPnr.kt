/*
 * Parcelable pairing of a member's flights with PNR info. Either part may be null, and the parcel
 * keeps a null flight list distinct from an empty one.
 */
package app.pnr

import android.os.Parcel
import android.os.Parcelable
import app.model3.PgsFlight
import app.model3.PgsPnrInfo

class MemberPnr(
    val memberFlights: List<PgsFlight>?,
    val pnrInfo: PgsPnrInfo?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: a flag (0 for a null list, 1 otherwise), then the size and each flight, then
     * pnrInfo. For two flights the parcel holds 1, 2, flight, flight, pnrInfo.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (memberFlights == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(memberFlights.size)
            for (flight in memberFlights) {
                dest.writeParcelable(flight, flags)
            }
        }
        // pnrInfo is written through writeParcelable even when it is null, and readParcelable then
        // returns null.
        dest.writeParcelable(pnrInfo, flags)
    }

    private class MemberPnrCreator : Parcelable.Creator<MemberPnr> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(input: Parcel): MemberPnr {
            return MemberPnr(
                if (input.readInt() == 0) null
                else MutableList(input.readInt()) {
                    input.readParcelable<PgsFlight>(MemberPnr::class.java.classLoader)
                } as List<PgsFlight>,
                input.readParcelable(MemberPnr::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MemberPnr?> = arrayOfNulls(size)
    }

    companion object CREATOR : Parcelable.Creator<MemberPnr> by MemberPnrCreator()
}
