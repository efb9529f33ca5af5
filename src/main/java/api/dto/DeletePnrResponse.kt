/*
 * Gson-mapped response made of a next-step value plus optional verification and block details, all
 * mutable and null by default so an empty instance can be built.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

data class DeletePnrResponse(
    @SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum? = null,
    @SerializedName("verificationDetails")
    var verificationDetails: VerificationDetails? = null,
    @SerializedName("blockDetails")
    var blockDetails: VerificationBlockDetails? = null
)
