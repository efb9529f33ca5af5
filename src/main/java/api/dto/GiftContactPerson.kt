/*
 * Contact details of a person, all non-null, with the phone held as a nested PhoneNumber object.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GiftContactPerson(
    @SerializedName("name") val name: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: PhoneNumber
)
