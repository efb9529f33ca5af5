/*
 * Response with nullable cheapest departure and return routes, plus a nullable list of filter
 * tags.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class VellaLixResponse(
    @SerializedName("departureCheapestRoute")
    val departureCheapestRoute: CheapestRoute?,

    @SerializedName("returnCheapestRoute")
    val returnCheapestRoute: CheapestRoute?,

    @SerializedName("filterTagList")
    val filterTagList: List<FilterTag>?
)
