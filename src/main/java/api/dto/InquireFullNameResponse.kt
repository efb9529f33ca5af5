package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.NameSurnameCheckNextStepEnum

/**
 * The class represents the POJO of InquireFullNameResponse
 */
data class InquireFullNameResponse(

    @field:SerializedName("nextStep")
    var nextStep: NameSurnameCheckNextStepEnum,

    @field:SerializedName("verificationDetails")
    var verificationDetails: NameCheckDetails? = null,

    @field:SerializedName("blockDetails")
    var blockDetails: NameSurnameCheckBlockDetails? = null
)
