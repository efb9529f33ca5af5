/*
 * Request body checking a verification code for a PNR; code and PNR are required, operationType
 * may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum

data class ValidateFFVerificationCodeRequest(
    @SerializedName("verificationCode")
    val verificationCode: String,
    @SerializedName("pnrNo")
    val pnrNo: String,
    @SerializedName("operationType")
    val operationType: VerificationOperationTypeEnum?
)
