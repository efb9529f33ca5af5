/*
 * Wraps the list of countries read from JSON.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * countryList may be null.
 */
data class CountriesResponse(
    @SerializedName("countryList")
    var countryList: List<Country>?
)
