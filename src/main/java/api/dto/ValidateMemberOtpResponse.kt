/*
 * Result of validating a member OTP: an optional timer, the next verification step and block
 * details, each null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

data class ValidateMemberOtpResponse(
    @SerializedName("timer")
    val timer: Int?,

    @SerializedName("nextStep")
    val nextStep: VerificationNextStepEnum?,

    @SerializedName("blockDetails")
    val blockDetails: VerificationBlockDetails?,
)
