/*
 * Request to send a verification code for the given operation type on a PNR. It carries the FF
 * amount as a Double, a required phone and an optional email.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.VerificationOperationTypeEnum

data class SendFFVerificationCodeRequest(
        @SerializedName("operationType") val operationType: VerificationOperationTypeEnum,
        @SerializedName("pnrNo") val pnrNo: String,
        @SerializedName("ffAmount") val ffAmount: Double,
        @SerializedName("phone") val phone: PhoneNumber,
        @SerializedName("email") val email: String?
)
