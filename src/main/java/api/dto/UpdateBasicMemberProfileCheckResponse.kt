package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

/**
 * This class contains response of updateBasicMemberProfileCheck service
 */
data class UpdateBasicMemberProfileCheckResponse(
    @SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum? = null
)
