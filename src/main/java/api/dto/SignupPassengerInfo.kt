/*
 * Name, surname and PhoneNumber of a passenger being signed up, all non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SignupPassengerInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("phoneNumber")
    val phoneNumber: PhoneNumber
)
