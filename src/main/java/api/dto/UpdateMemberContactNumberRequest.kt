/*
 * Request body carrying an optional contact number under the JSON key "contactNumber".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateMemberContactNumberRequest(
    @SerializedName("contactNumber")
    val contactNumber: MemberContactNumber?
)
