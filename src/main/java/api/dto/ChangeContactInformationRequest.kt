package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class ChangeContactInformationRequest(
        @SerializedName("contactPerson")
        val contactPerson: ContactPersonSummary,
        @SerializedName("pnrId")
        val pnrId: String,
        @SerializedName("emailAllowedForMarketing")
        val emailAllowedForMarketing: Boolean,
        @SerializedName("phoneAllowedForMarketing")
        val phoneAllowedForMarketing: Boolean,
        @SerializedName("sendConfirmationEmail")
        val sendConfirmationEmail: Boolean,
        @SerializedName("sendConfirmationSMS")
        val sendConfirmationSMS: Boolean
)
