package api.dto

import com.google.gson.annotations.SerializedName

/**
 * getSignupAvailabilityRequest
 */
data class GetSignupAvailabilityRequest(

    @SerializedName("contactInformation")
    val contactInformation: ContactInformation,

    @SerializedName("passengerInfoList")
    val passengerInfoList: List<SignupPassengerInfo>?
)
