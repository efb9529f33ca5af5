/*
 * Gson request sending a code together with a contact info object. Both are required.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ValidateMemberCodeRequest(
    @SerializedName("code")
    val code: String, 
    @SerializedName("contactInfo")
    val contactInfo: ContactInfo
)
