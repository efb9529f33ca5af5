/*
 * Carries the buyer's contact details as a Gson-mapped value; only nationalId is declared
 * nullable, and the phone is a nested PhoneNumber object.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BuyerInfo (

        @SerializedName("name")
        val name: String,

        @SerializedName("surname")
        val surname: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("phoneNumber")
        val phoneNumber: PhoneNumber,

        @SerializedName("nationalId")
        val nationalId: String?
)
