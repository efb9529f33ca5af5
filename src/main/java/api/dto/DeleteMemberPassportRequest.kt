/*
 * Carries a documentNumber string and a Long sequenceId, both nullable, under matching JSON keys.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeleteMemberPassportRequest(
        @SerializedName("documentNumber")
        val documentNumber: String?,
        @SerializedName("sequenceId")
        val sequenceId: Long?
)
