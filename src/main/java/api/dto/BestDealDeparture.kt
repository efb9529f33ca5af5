/*
 * Gson-mapped departure port: code, name and country name, each nullable and mutable.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BestDealDeparture(
    @SerializedName("portCode")
    var portCode: String?,
    @SerializedName("portName")
    var portName: String?,
    @SerializedName("countryName")
    var countryName: String?
)
