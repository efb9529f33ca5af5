/*
 * Holds one port location mapped to JSON by Gson, each key pinned by @SerializedName so renaming a
 * property keeps the wire format.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * cityCode, portCode and multiplePort are non-nullable; every other field may be null.
 */
data class PortLocation(
    @SerializedName("cityCode")
    val cityCode: String,
    @SerializedName("portCode")
    val portCode: String,
    @SerializedName("multiplePort")
    val multiplePort: Boolean,
    @SerializedName("cityName")
    val cityName: String?,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("portName")
    val portName: String?,
    @SerializedName("terminal")
    val terminal: String?,
    @SerializedName("eligibleSoldierStudent")
    val eligibleSoldierStudent: Boolean?,
    @SerializedName("isDirect")
    val isDirect: Boolean?,
)
