/*
 * Reply listing best-deal departures, with the list defaulting to an empty ArrayList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetBestDealDeparturesResponse(

    @SerializedName("departureList")
    val departureList: List<BestDealDeparture>? = ArrayList()
)
