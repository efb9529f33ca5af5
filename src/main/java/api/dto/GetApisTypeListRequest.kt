/*
 * Request carrying a required apisNationality and an optional segmentId that may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetApisTypeListRequest(
    @SerializedName("apisNationality")
    val apisNationality: String,

    @SerializedName("segmentId")
    val segmentId: String?,
)
