/*
 * Wraps an optional list of loyalty parameters, null by default.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetLoyaltyParametersResponse(
        @SerializedName("loyaltyParameterList")
    var loyaltyParameterList: List<LoyaltyParameter>? = null
)
