/*
 * Models the outcome of an OTP flow as a sealed parcelable with two cases. ErrorResult carries
 * optional block details, which are written as a nested parcelable. SuccessResult carries an
 * optional duration in minutes, which is written behind a presence flag so that null survives the
 * round trip. Each case has its own CREATOR, and its reads mirror its writes exactly.
 */
package otp

import android.os.Parcel
import android.os.Parcelable
import app.model3.VerificationBlockDetails

sealed class OtpResultStatus: Parcelable {

    data class ErrorResult(
        val blockDetails: VerificationBlockDetails?
    ) : OtpResultStatus() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // writeParcelable also handles a null blockDetails, so readParcelable on the other
            // side returns null for it.
            writeParcelable(blockDetails, flags)
        }

        override fun toString(): String = "ERROR(blockDetails=$blockDetails)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ErrorResult> = object : Parcelable.Creator<ErrorResult> {
                // The read uses ErrorResult's class loader so the nested VerificationBlockDetails
                // class can be resolved. The result, possibly null, is passed straight to the
                // constructor.
                override fun createFromParcel(parcel: Parcel) = parcel.readParcelable<VerificationBlockDetails>(ErrorResult::class.java.classLoader).let(::ErrorResult)

                override fun newArray(size: Int): Array<ErrorResult?> = arrayOfNulls(size)
            }
        }
    }

    data class SuccessResult(
        val durationInMinutes: Int? = null
    ) : OtpResultStatus() {

        override fun describeContents(): Int = 0

        // A leading flag tells whether a duration value follows.
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // For example, a null duration writes just [0], while 15 writes [1, 15].
            if (durationInMinutes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(durationInMinutes)
            }
        }

        override fun toString(): String = "SUCCESS(durationInMinutes=$durationInMinutes)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SuccessResult> = object : Parcelable.Creator<SuccessResult> {
                override fun createFromParcel(parcel: Parcel): SuccessResult = with(parcel) {
                    // A flag of 0 means no second int was written. Any other flag value makes the
                    // code read the next int as the duration.
                    val isDurationInMinutesValuePresent = readInt()
                    SuccessResult(
                        if (isDurationInMinutesValuePresent == 0) null
                        else readInt()
                    )
                }

                override fun newArray(size: Int): Array<SuccessResult?> = arrayOfNulls(size)
            }
        }
    }
}
