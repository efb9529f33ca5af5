/*
 * Builds a Parcelable segment model from the API DTO, including a nullable Boolean and a nullable
 * list of passenger infos. The list is mapped element by element. writeToParcel puts a presence
 * flag before each nullable non-string field. The creator must read the fields back in exactly the
 * order they were written: segment id, seats flag, bundle id, list flag, list size, then each
 * passenger.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SsrSelectionSegment as SsrSelectionSegmentDto

data class SsrSelectionSegment(val segmentId: String?,
                               val segmentSeatsCheckedIn: Boolean?,
                               val bundleId: String?,
                               val ssrSelectionPassengerList: List<SsrSelectionPassengerInfo>?) : Parcelable {

    /**
     * A null passenger list stays null and an empty one stays empty. Each DTO element is wrapped
     * through the SsrSelectionPassengerInfo constructor.
     */
    constructor(ssrSelectionSegment: SsrSelectionSegmentDto) : this(ssrSelectionSegment.segmentId,
        ssrSelectionSegment.segmentSeatsCheckedIn, ssrSelectionSegment.bundleId,
        ssrSelectionSegment.ssrSelectionPassengerList?.map {
                SsrSelectionPassengerInfo(
                    it
                )
            })

    companion object {
        @JvmField
        val CREATOR = SsrSelectionSegmentCreator()
    }

    override fun toString(): String {
        return "PGSSsrSelectionSegment(segmentId=$segmentId, segmentSeatsCheckedIn=$segmentSeatsCheckedIn, bundleId=$bundleId, ssrSelectionPassengerList=$ssrSelectionPassengerList)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(segmentId)
            // A 0/1 flag tells whether the nullable value follows
            if (segmentSeatsCheckedIn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, true writes 1,1 and false writes 1,0, while null writes only 0.
                writeInt(if (segmentSeatsCheckedIn) 1 else 0)
            }
            writeString(bundleId)
            // The list gets the same presence flag, followed by the element count. Each passenger
            // then writes itself, so the reader needs the count before it can read the elements.
            if (ssrSelectionPassengerList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ssrSelectionPassengerList.size)
                ssrSelectionPassengerList.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }

    class SsrSelectionSegmentCreator : Parcelable.Creator<SsrSelectionSegment> {
        override fun createFromParcel(source: Parcel): SsrSelectionSegment {
            // Kotlin evaluates the arguments left to right, so the second readInt for the Boolean
            // runs only when the flag read first is non-zero.
            return SsrSelectionSegment(source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0, source.readString(),
            if (source.readInt() != 0) mutableListOf<SsrSelectionPassengerInfo>().apply {
                // A count of 0 gives an empty mutable list, which stays distinct from the null
                // produced by a 0 flag.
                repeat(source.readInt()) { add(SsrSelectionPassengerInfo.CREATOR.createFromParcel(source)) } } else null)
        }

        override fun newArray(size: Int): Array<SsrSelectionSegment?> {
            return arrayOfNulls(size)
        }
    }
}
