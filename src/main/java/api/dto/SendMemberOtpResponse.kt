/*
 * Carries the member OTP send result: the next verification step plus verification and block
 * details, each null if absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

data class SendMemberOtpResponse(
    @SerializedName("nextStep")
    val nextStep: VerificationNextStepEnum?,
    @SerializedName("verificationDetails")
    val verificationDetails: VerificationDetails?,
    @SerializedName("blockDetails")
    val blockDetails: VerificationBlockDetails?
)
