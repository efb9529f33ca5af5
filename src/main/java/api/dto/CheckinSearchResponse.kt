/*
 * Gson-mapped check-in search result that splits flights into an open list and a closed list; both
 * are mutable and declared non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckinSearchResponse(

    @SerializedName("checkinOpenFlightList")
    var checkinOpenFlightList: List<CheckinFlight>,

    @SerializedName("checkinClosedFlightList")
    var checkinClosedFlightList: List<CheckinFlight>
)
