/*
 * Gson response holding a nullable destinationList, a Long lastUpdatedDateTime and an
 * updateRequired flag.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PortMatrixResponse(
    @SerializedName("lastUpdatedDateTime")
    var lastUpdatedDateTime: Long,
    @SerializedName("updateRequired")
    var updateRequired: Boolean,
    @SerializedName("destinationList")
    var destinationList: List<Destination>?
)
