/*
 * Mutable pair of departure and arrival port strings, both null by default.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class FlightPortInfo(
    @SerializedName("departurePort")
    var departurePort: String? = null,
    @SerializedName("arrivalPort")
    var arrivalPort: String? = null
)
