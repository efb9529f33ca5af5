/*
 * Holds a related PNR's id and number, both optional. It can be built from a DTO that may be null,
 * and it is parcelled as two nullable strings in a fixed order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.RelatedPnr as RelatedPnrDto

data class RelatedPnr(val pnrId: String?, val pnrNo: String?) : Parcelable {

    /**
     * A null DTO gives a RelatedPnr with both fields null instead of throwing.
     */
    constructor(relatedPnr: RelatedPnrDto?) : this(relatedPnr?.pnrId, relatedPnr?.pnrNo)

    companion object {
        @JvmField
        val CREATOR = RelatedPnrCreator()
    }

    override fun toString(): String {
        return "PGSRelatedPnr(pnrId=$pnrId, pnrNo=$pnrNo)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pnrId)
        writeString(pnrNo)
    }

    class RelatedPnrCreator : Parcelable.Creator<RelatedPnr> {
        override fun createFromParcel(source: Parcel): RelatedPnr {
            // The reads go left to right, pnrId then pnrNo, mirroring writeToParcel.
            return RelatedPnr(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<RelatedPnr?> {
            return arrayOfNulls(size)
        }
    }
}
