/*
 * Groups a leg id and a segment id with a list of PassengerSeat entries, all three non-null and
 * fixed after construction.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CompleteCheckinRequest(@SerializedName("legId") val legId: String,
                                  @SerializedName("segmentId") val segmentId: String,
                                  @SerializedName("passengerSeatList") val passengerSeatList: List<PassengerSeat>)
