/*
 * Wraps a list of passenger seat checks in one Gson-serialized request body.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SeatVerifyRequest(

        @SerializedName("passengerSeatCheckList")
        val passengerSeatCheckList: List<PassengerSeatCheck>)
