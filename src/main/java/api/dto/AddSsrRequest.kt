/*
 * Gson request body pairing one pnrId with the SSR groups sent for it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddSsrRequest(
    @SerializedName("pnrId")
    val pnrId: String,

    @SerializedName("ssrGroupList")
    val ssrGroupList: List<SsrRequestSsrGroup>
)
