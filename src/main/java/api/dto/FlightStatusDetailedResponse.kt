/*
 * Wraps a nullable list of detailed flight status entries read through Gson.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class FlightStatusDetailedResponse(
    @field:SerializedName("flightStatusList")
    var flightStatusList: List<FlightStatusDetailedInfo>? = null,
)
