/*
 * Verification code check response holding the next step and any block details, both var with null
 * defaults.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

data class ValidateFFVerificationCodeResponse(

    @SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum? = null,

    @SerializedName("blockDetails")
    var blockDetails: VerificationBlockDetails? = null,
)
