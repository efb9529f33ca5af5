/*
 * Verification details carried through a Parcel: an optional timer plus the member's phone and
 * email. Here the nullable field comes first, so the flag int and the optional timer value come
 * before the two strings.
 */
package app.verification

import android.os.Parcel
import android.os.Parcelable

data class VerificationDetailsType(
    val timer: Int?,
    val ffMemberPhone: String?,
    val ffMemberEmail: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 marks a null timer and nothing more is written; flag 1 is followed by the value,
        // so a timer of 30 writes 1 and then 30.
        if (timer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(timer)
        }
        out.writeString(ffMemberPhone)
        out.writeString(ffMemberEmail)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VerificationDetailsType> = VerificationDetailsCreator()
    }

    class VerificationDetailsCreator : Parcelable.Creator<VerificationDetailsType> {

        override fun createFromParcel(inParcel: Parcel): VerificationDetailsType {
            // Mirrors writeToParcel and reads the flag first, so reordering either side shifts
            // every later field.
            return VerificationDetailsType(
                if (inParcel.readInt() == 0) null else inParcel.readInt(),
                inParcel.readString(),
                inParcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VerificationDetailsType?> = arrayOfNulls(size)
    }
}
