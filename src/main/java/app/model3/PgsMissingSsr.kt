/*
 * Holds an SSR type and its selection segments from a MissingSsr DTO and makes them Parcelable.
 * Both fields may be null, so each is preceded by a presence flag that the creator checks before
 * reading. Equality and hashing cover both fields, and list equality depends on
 * SsrSelectionSegment's own equals.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MissingSsr
import com.lorberix.mea.pegasus.api.model.SsrType

class PgsMissingSsr(
    val ssrType: SsrType?,
    val ssrSelectionSegmentList: List<SsrSelectionSegment>?
) : Parcelable {

    constructor(missingSsr: MissingSsr) : this(
        missingSsr.ssrType,
        missingSsr.ssrSelectionSegmentList?.map { it -> SsrSelectionSegment(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum travels by its constant name behind a presence int, so null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ssrType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(ssrType.name)
        }

        // A null list and an empty list stay distinct on the wire. A null list writes 0, an empty
        // list writes 1 then 0, and two segments write 1, 2 and then each segment's payload.
        val ssrSelectionSegmentList = this.ssrSelectionSegmentList
        if (ssrSelectionSegmentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ssrSelectionSegmentList.size)
            for (item in ssrSelectionSegmentList) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsMissingSsr) return false

        if (this.ssrType != other.ssrType) return false

        if (this.ssrSelectionSegmentList != other.ssrSelectionSegmentList) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = this.ssrType?.hashCode() ?: 0
        result = 31 * result + (this.ssrSelectionSegmentList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSMissingSsr(ssrType=${this.ssrType}, " +
                "ssrSelectionSegmentList=${this.ssrSelectionSegmentList})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PgsMissingSsr> = PgsMissingSsrCreator()
    }

    class PgsMissingSsrCreator : Parcelable.Creator<PgsMissingSsr> {

        override fun createFromParcel(source: Parcel): PgsMissingSsr {
            val ssrType = if (source.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the stored name matches no SsrType
                // constant, and the !! throws if the string read is null.
                SsrType.valueOf(source.readString()!!)
            }

            val ssrSelectionSegmentList = if (source.readInt() == 0) {
                null
            } else {
                // The count sizes the list and controls how many segment records are consumed from
                // the parcel.
                val segmentCount = source.readInt()
                ArrayList<SsrSelectionSegment>(segmentCount).apply {
                    repeat(segmentCount) { add(SsrSelectionSegment.CREATOR.createFromParcel(source)) }
                }
            }

            return PgsMissingSsr(ssrType, ssrSelectionSegmentList)
        }

        override fun newArray(size: Int): Array<PgsMissingSsr?> {
            return arrayOfNulls(size)
        }

    }
}
