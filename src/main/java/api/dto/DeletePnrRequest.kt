/*
 * Request to delete the PNR pnrId, where ffMemberPhone and ffMemberEmail are both optional and may
 * be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeletePnrRequest(
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("ffMemberPhone")
    val ffMemberPhone: PhoneNumber?,
    @SerializedName("ffMemberEmail")
    val ffMemberEmail: String?
)
