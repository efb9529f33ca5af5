/*
 * Request body carrying a passport type value and a boolean ffContact flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateMemberPassportRequest(
    @SerializedName("memberPassportType") val memberPassportType: UpdateMemberPassportType,
    @SerializedName("ffContact") val ffContact: Boolean
)
