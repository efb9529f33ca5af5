/*
 * Gson-mapped cheapest-fare result between two ports; every property is nullable and defaults to
 * null, so any absent key stays null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheapestRoute(
    @SerializedName("departure")
    var departure: FlightPort? = null,
    @SerializedName("arrival")
    var arrival: FlightPort? = null,
    @SerializedName("monthlyCheapestList")
    var monthlyCheapestList: List<MonthlyCheapest>? = null,
    @SerializedName("cheapestMonthList")
    var cheapestMonthList: List<String>? = null
)
