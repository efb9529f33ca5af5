package api.dto

import com.google.gson.annotations.SerializedName

/**
 * emailSelected and smsSelected are independent flags, so both channels, one channel or neither
 * can be selected.
 */
data class ContactInformation(
    /**
     * Contact Person Name
     */
    @SerializedName("name") val name: String,

    /**
     * Contact Person Surname
     */
    @SerializedName("surname") val surname: String,

    /**
     * Contact Person mail info
     */
    @SerializedName("email") val email: String,

    /**
     * Contact Person phone number
     */
    @SerializedName("phoneNumber") val phoneNumber: PhoneNumber,

    @SerializedName("emailSelected") val emailSelected: Boolean,

    @SerializedName("smsSelected") val smsSelected: Boolean
)
