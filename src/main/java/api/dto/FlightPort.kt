/*
 * Port entry in which only cityName is required; portCode and portName may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class FlightPort (
    @SerializedName("cityName")
    val cityName: String,
    @SerializedName("portCode")
    val portCode: String?,
    @SerializedName("portName")
    val portName: String?
)
