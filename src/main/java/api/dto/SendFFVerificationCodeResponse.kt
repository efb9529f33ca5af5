package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

/**
 * The response DTO of the send verification code service.
 */
data class SendFFVerificationCodeResponse (

    @SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum? = null,

    @SerializedName("verificationDetails")
    var verificationDetails: VerificationDetails? = null,

    @SerializedName("blockDetails")
    var blockDetails: VerificationBlockDetails? = null
)
