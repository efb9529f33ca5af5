/*
 * Contact person in JSON, where name, surname and countryCode are non-null, while email and
 * phoneNumber are optional and may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ContactPersonDetailed(
    @SerializedName("name")
    val name: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("email")
    val email: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: PhoneNumber?
)
