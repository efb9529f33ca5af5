/*
 * Registration response with an optional member id, an InfoCode, a keep-register-button flag and
 * two translatable messages; all fields are nullable vars.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.InfoCode

data class RegisterJalmeRixResponse(
    @SerializedName("memberId") var memberId: String?,
    @SerializedName("registerInfo") var registerInfo: InfoCode?,
    @SerializedName("keepRegisterButton") var keepRegisterButton: Boolean?,
    @SerializedName("registerMessage") var registerMessage: TranslatableString?,
    @SerializedName("evaluationMessage") var evaluationMessage: TranslatableString?
)
