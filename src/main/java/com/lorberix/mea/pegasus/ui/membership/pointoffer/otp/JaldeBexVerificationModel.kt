/*
 * Carries the state of a one-time-code verification screen: the next step, the verification and
 * block details, an expiry flag, a countdown in seconds and its formatted title. The two factory
 * functions build it from a send-code response or a validate-code response, and the validate path
 * carries no verification details. The model crosses screen boundaries as a Parcelable.
 * writeToParcel and ModelCreator must handle the fields in the same order, with a 0/1 int written
 * before each nullable nested object.
 */
package com.lorberix.mea.pegasus.ui.membership.pointoffer.otp

import android.os.Parcel
import android.os.Parcelable
import api.dto.SendFFVerificationCodeResponse
import api.dto.ValidateFFVerificationCodeResponse
import app.flow2.TimeUtils
import app.util4.orZero
import app.model3.VerificationBlockDetails
import app.verification.VerificationDetailsType

class JaldeBexVerificationModel(
    val nextStep: String?,
    val verificationDetails: VerificationDetailsType?,
    val blockDetails: VerificationBlockDetails?,
    var expired: Boolean = false,
    var timeInSeconds: Int = verificationDetails?.timer.orZero().let { TimeUtils.minutesToSeconds(it) },
    var timeTitle: String = TimeUtils.formatMinutesSeconds(timeInSeconds)
) : Parcelable {

    override fun describeContents(): Int = 0
    // All six properties take part, including the mutable ones, so two models stop being equal
    // once expired or the time values change; hashCode uses the same fields to stay consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JaldeBexVerificationModel) return false

        if (nextStep != other.nextStep) return false
        if (verificationDetails != other.verificationDetails) return false
        if (blockDetails != other.blockDetails) return false
        if (expired != other.expired) return false
        if (timeInSeconds != other.timeInSeconds) return false
        if (timeTitle != other.timeTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver yields 0 for null, so null fields hash without
        // a check.
        var result = nextStep.hashCode()
        result = 31 * result + (verificationDetails.hashCode())
        result = 31 * result + (blockDetails.hashCode())
        result = 31 * result + expired.hashCode()
        result = 31 * result + timeInSeconds.hashCode()
        result = 31 * result + timeTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "JaldeBexVerificationModel(nextStep=$nextStep, verificationDetails=$verificationDetails, blockDetails=$blockDetails, expired=$expired, timeInSeconds=$timeInSeconds, timeTitle=$timeTitle)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nextStep)
        // The 0/1 marker lets createFromParcel decide whether to call the nested CREATOR or return
        // null.
        if (null == verificationDetails) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            verificationDetails.writeToParcel(dest, flags)
        }
        if (null == blockDetails) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            blockDetails.writeToParcel(dest, flags)
        }
        // Boolean is stored as an int, and the reader treats any non-zero value as true.
        dest.writeInt(if (expired) 1 else 0)
        dest.writeInt(timeInSeconds)
        dest.writeString(timeTitle)
    }

    companion object {
        @JvmField
        val CREATOR = ModelCreator()

        fun fromFFVerificationResponse(response: SendFFVerificationCodeResponse): JaldeBexVerificationModel {
            // Calling toString on a null nextStep gives the text "null", so this factory never
            // passes a null nextStep.
            val nextStep = response.nextStep.toString()
            // A details object is always created, even when the response has none; its fields are
            // then null, and the timer falls back to zero seconds.
            val verificationDetails = VerificationDetailsType(
                timer = response.verificationDetails?.timer,
                ffMemberPhone = response.verificationDetails?.ffMemberPhone,
                ffMemberEmail = response.verificationDetails?.ffMemberEmail
            )

            val blockDetails = VerificationBlockDetails(
                reason = response.blockDetails?.reason,
                remainingTime = response.blockDetails?.remainingTime,
                lockCount = response.blockDetails?.lockCount
            )
            return JaldeBexVerificationModel(nextStep, verificationDetails, blockDetails)
        }

        fun fromVerificationError(response: ValidateFFVerificationCodeResponse): JaldeBexVerificationModel {
            val nextStep = response.nextStep.toString()
            val blockDetails = VerificationBlockDetails(
                reason = response.blockDetails?.reason,
                remainingTime = response.blockDetails?.remainingTime,
                lockCount = response.blockDetails?.lockCount
            )
            // Verification details are null here, so timeInSeconds defaults to zero and timeTitle
            // is formatted from zero.
            return JaldeBexVerificationModel(nextStep, null, blockDetails)
        }
    }

    class ModelCreator : Parcelable.Creator<JaldeBexVerificationModel> {
        override fun createFromParcel(parcel: Parcel): JaldeBexVerificationModel {
            return JaldeBexVerificationModel(
                nextStep = parcel.readString(),
                verificationDetails = if (parcel.readInt() == 0) null else VerificationDetailsType.CREATOR.createFromParcel(parcel),
                blockDetails = if (parcel.readInt() == 0) null else VerificationBlockDetails.CREATOR.createFromParcel(parcel),
                expired = parcel.readInt() != 0,
                timeInSeconds = parcel.readInt(),
                timeTitle = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JaldeBexVerificationModel?> {
            return Array(size) { null }
        }
    }
}
