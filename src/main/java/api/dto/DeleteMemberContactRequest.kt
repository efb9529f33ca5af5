/*
 * Request body naming a member contact by seqId, which is nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeleteMemberContactRequest(
    @SerializedName("seqId") val seqId: Long?
)
