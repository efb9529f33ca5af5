/*
 * Pairs an optional email string with an optional PhoneNumber, both Gson-mapped.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ContactInfo(

        @SerializedName("email")
    val email: String?,
        @SerializedName("phoneNumber")
    val phoneNumber: PhoneNumber?
)
