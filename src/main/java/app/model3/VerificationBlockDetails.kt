/*
 * Holds why a verification is blocked, the remaining time and a lock count, and converts to and
 * from the API model. For parcelling, the reason enum travels as its name behind a presence flag,
 * the time string goes in directly and the count is flagged too. The nested creator reads them
 * back in that order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

import com.lorberix.mea.pegasus.api.model.VerificationBlockReasonEnum

import api.dto.VerificationBlockDetails as ApiVerificationBlockDetails

data class VerificationBlockDetails(
    val reason: VerificationBlockReasonEnum?,
    val remainingTime: String?,
    val lockCount: Int?) : Parcelable {


    override fun describeContents(): Int {
        return 0;
    }

    override fun toString(): String =
        "PGSVerificationBlockDetails(reason=$reason, remainingTime=$remainingTime, lockCount=$lockCount)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether a nullable value follows.
        if (reason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(reason.name)
        }
        dest.writeString(remainingTime)
        if (lockCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lockCount)
        }
    }

    class VerificationBlockDetailsCreator : Parcelable.Creator<VerificationBlockDetails> {
        /**
         * The reason name is turned back into an enum with valueOf, which throws
         * IllegalArgumentException if the name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            VerificationBlockDetails(
                if (parcel.readInt() == 0) null else VerificationBlockReasonEnum.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())


        override fun newArray(size: Int): Array<VerificationBlockDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerificationBlockDetails> = VerificationBlockDetailsCreator()
    }

    /**
     * A null API object gives an instance with every field null.
     */
    constructor(verificationBlockDetails: ApiVerificationBlockDetails?) : this(
        reason = verificationBlockDetails?.reason,
        remainingTime = verificationBlockDetails?.remainingTime,
        lockCount = verificationBlockDetails?.lockCount)

    /**
     * Copies the three fields back unchanged, so converting from the API model and back keeps the
     * same values.
     */
    fun toApiModel(): ApiVerificationBlockDetails = ApiVerificationBlockDetails(
        reason = reason,
        remainingTime = remainingTime,
        lockCount = lockCount)
}
