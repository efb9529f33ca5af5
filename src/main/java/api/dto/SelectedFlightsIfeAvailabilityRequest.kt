/*
 * Request body carrying the segment ids to query, serialized by Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SelectedFlightsIfeAvailabilityRequest(

        @field:SerializedName("segmentIdList")
        val segmentIdList: List<String>
)
