/*
 * Holds one port location as seven nullable text fields, each mapped by Gson to the JSON key of
 * the same name.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers must pass all seven values, though any of them may
 * be null.
 */
data class ADPortLocation (

        @SerializedName("cityCode")
        val cityCode: String?,

        @SerializedName("cityName")
        val cityName: String?,

        @SerializedName("countryCode")
        val countryCode: String?,

        @SerializedName("countryName")
        val countryName: String?,

        @SerializedName("portCode")
        val portCode: String?,

        @SerializedName("portName")
        val portName: String?,

        @SerializedName("terminal")
        val terminal: String?

)
