/*
 * Gson-mapped pair: a required name and a nullable value.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class LoyaltyParameter(
        @SerializedName("name") var name: String,
        @SerializedName("value") var value: String?
)
