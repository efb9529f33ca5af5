/*
 * Response holding a single optional fare, which stays null when the JSON has no "fare" key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AddInsuranceResponse(
    @SerializedName("fare") public var fare: Fare? = null
)
