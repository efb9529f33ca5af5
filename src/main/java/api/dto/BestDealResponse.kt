/*
 * Wraps an optional list of best deals under the JSON key bestDealsList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BestDealResponse(
        @SerializedName("bestDealsList") var bestDealsList: List<BestDeal>?
)
