/*
 * Response to a full-name confirmation, giving a required next step and block details that may be
 * null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.NameSurnameCheckNextStepEnum

data class ConfirmFullNameResponse(

    @SerializedName("nextStep")
    val nextStep: NameSurnameCheckNextStepEnum,

    @SerializedName("blockDetails")
    val blockDetails: NameSurnameCheckBlockDetails?


)
