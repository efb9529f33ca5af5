/*
 * Parcelable copy of the SeatReissue API object, with seven nullable fields. It converts both
 * ways: the secondary constructor copies a response field by field, and toResponse builds a new
 * response in the same order. writeToParcel and SeatReissueCreator share one layout, with strings
 * in declaration order and checkinCompleted encoded as an int presence flag plus an int value, so
 * both sides must change together.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.SeatReissue as SeatReissueResponse

class SeatReissue(
        val passengerId: String?,
        val segmentId: String?,
        val selectedSsrCode: String?,
        val checkinCompleted: Boolean?,
        val pnrSsrId: String?,
        val bundleId: String?,
        val fareId: String?,
): Parcelable {

    /**
     * Arguments are passed by position, so their order must match the primary constructor.
     */
    constructor(response: SeatReissueResponse) : this(
            response.passengerId,
            response.segmentId,
            response.selectedSsrCode,
            response.checkinCompleted,
            response.pnrSsrId,
            response.bundleId,
            response.fareId
    )
    fun toResponse(): SeatReissueResponse {
        // Also passed by position: the response constructor's parameter order must match these
        // seven arguments.
        return SeatReissueResponse(
            passengerId,
            segmentId,
            selectedSsrCode,
            checkinCompleted,
            pnrSsrId,
            bundleId,
            fareId
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeString(segmentId)
        dest.writeString(selectedSsrCode)
        // A presence flag precedes the value of the nullable Boolean
        if (checkinCompleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // True writes 1 and false writes 0, so the sequence is 1,1 for true, 1,0 for false and
            // a single 0 for null.
            dest.writeInt(if (checkinCompleted) 1 else 0)
        }
        dest.writeString(pnrSsrId)
        dest.writeString(bundleId)
        dest.writeString(fareId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatReissue) return false

        if (passengerId != other.passengerId) return false
        if (segmentId != other.segmentId) return false
        if (selectedSsrCode != other.selectedSsrCode) return false
        // Boolean? equality treats null as different from false, so these two states never compare
        // equal.
        if (checkinCompleted != other.checkinCompleted) return false
        if (pnrSsrId != other.pnrSsrId) return false
        if (bundleId != other.bundleId) return false
        if (fareId != other.fareId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (segmentId?.hashCode() ?: 0)
        result = 31 * result + (selectedSsrCode?.hashCode() ?: 0)
        // A null checkinCompleted hashes to 0, the same value the other null fields contribute.
        result = 31 * result + (checkinCompleted?.hashCode() ?: 0)
        result = 31 * result + (pnrSsrId?.hashCode() ?: 0)
        result = 31 * result + (bundleId?.hashCode() ?: 0)
        result = 31 * result + (fareId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSSeatReissue(passengerId=$passengerId, segmentId=$segmentId, selectedSsrCode=$selectedSsrCode, checkinCompleted=$checkinCompleted, pnrSsrId=$pnrSsrId, bundleId=$bundleId, fareId=$fareId)"
    }


    class SeatReissueCreator : Parcelable.Creator<SeatReissue> {
        override fun createFromParcel(parcel: Parcel): SeatReissue {
            val passengerId = parcel.readString()
            val segmentId = parcel.readString()
            val selectedSsrCode = parcel.readString()
            // Reads the flag first and reads a second int only when the flag is non-zero, so a
            // null value consumes one int and a set value consumes two.
            val checkinCompleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val pnrSsrId = parcel.readString()
            val bundleId = parcel.readString()
            val fareId = parcel.readString()
            return SeatReissue(passengerId, segmentId, selectedSsrCode, checkinCompleted, pnrSsrId, bundleId, fareId)
        }

        override fun newArray(size: Int): Array<SeatReissue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatReissue> = SeatReissueCreator()
    }
}
