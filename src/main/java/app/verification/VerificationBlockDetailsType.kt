/*
 * Immutable block details that survive a Parcel round trip. The two strings go first, then the
 * nullable lockCount as a presence flag, 0 for absent and 1 for present, followed by the double
 * only when present.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable

data class VerificationBlockDetailsType(
    val blockReason: String?,
    val remainingTime: String?,
    val lockCount: Double?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(blockReason)
        out.writeString(remainingTime)
        // A flag int comes first because writeDouble cannot write null, and the reader checks the
        // flag before reading.
        if (lockCount == null) {
            out.writeInt(0)
        } else  {
            out.writeInt(1)
            out.writeDouble(lockCount)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VerificationBlockDetailsType> = VerificationBlockDetailsCreator()
    }

    class VerificationBlockDetailsCreator : Parcelable.Creator<VerificationBlockDetailsType> {

        override fun createFromParcel(inParcel: Parcel): VerificationBlockDetailsType {
            // Reads in write order: both strings, then the flag; a flag of 0 yields null and skips
            // readDouble.
            return VerificationBlockDetailsType(
                inParcel.readString(),
                inParcel.readString(),
                if (inParcel.readInt() == 0) null else inParcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<VerificationBlockDetailsType?> = arrayOfNulls(size)
    }
}
