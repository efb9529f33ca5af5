/*
 * Gson-mapped contact summary; every field is nullable with no default, so each must be passed,
 * even if only as null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ContactPersonSummary(
    @SerializedName("fullName")
    val fullName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phoneNumber")
    val phoneNumber: PhoneNumber?
)
