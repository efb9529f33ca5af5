/*
 * Gson-mapped answer to a signup availability check, led by a required nextStep of type
 * NextStepEnum.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.NextStepEnum

/**
 * Name, surname, email, phone number and the email and SMS selection flags are all nullable and
 * may be absent.
 */
data class GetSignupAvailabilityResponse(
        @SerializedName("nextStep") var nextStep: NextStepEnum,
        @SerializedName("name") var name: String?,
        @SerializedName("surname") var surname: String?,
        @SerializedName("email") var email: String?,
        @SerializedName("phoneNumber") var phoneNumber: PhoneNumber?,
        @SerializedName("emailSelected") var emailSelected: Boolean?,
        @SerializedName("smsSelected") var smsSelected: Boolean?
)
