package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Add PhoneNumber List Request
 */
data class AddPhoneNumberListRequest(
        @SerializedName("currency")
        val currency: String,
        @SerializedName("pnrId")
        val pnrId: String,
        @SerializedName("phoneNumberList")
        val phoneNumberList: List<PhoneNumber>

)
