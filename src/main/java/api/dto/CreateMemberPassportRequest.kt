/*
 * Pairs the passport type to create with the ffContact flag for Gson serialization.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateMemberPassportRequest(
    @SerializedName("memberPassportType")
    val memberPassportType: CreateMemberPassportType,
    @SerializedName("ffContact")
    val ffContact: Boolean
)
