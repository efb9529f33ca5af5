/*
 * Response to a validation step that comes before deleting a PNR.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

/**
 * nextStep and blockDetails are both nullable and mutable.
 */
data class ValidateDeletePnrResponse(
    @SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum?,
    @SerializedName("blockDetails")
    var blockDetails: VerificationBlockDetails?
)
