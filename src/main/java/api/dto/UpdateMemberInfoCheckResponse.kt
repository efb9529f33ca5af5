package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationNextStepEnum

/**
 * Tells the system how to proceed flight search
 * After the verification step (now pin), the system determines the next step on booking engine.  ++ List of steps to proceed: ++ 1	CONTINUE ++ 2	VERIFICATION ++ 3	FAIL ++
 */
@Suppress("unused")
data class UpdateMemberInfoCheckResponse(

    @field:SerializedName("nextStep")
    var nextStep: VerificationNextStepEnum? = null,

    /**
     * If next step is verification then it also returns timer in seconds
     */
    @field:SerializedName("timer")
    var timer: Int? = null

)
