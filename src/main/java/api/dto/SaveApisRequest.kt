/*
 * Request body pairing a pnrId with its ApisData list, serialized through Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SaveApisRequest(
        @field:SerializedName("pnrId")
        val pnrId: String,

        @field:SerializedName("apisDataList")
        val apisDataList: List<ApisData>
)
