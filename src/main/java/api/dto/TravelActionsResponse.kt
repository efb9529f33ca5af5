/*
 * Holds one required Boolean and five nullable parts: a TranslatableString, three AvailableFlight
 * values and a MemberPnr list. All six are var, so code may change them after the object is built.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * The three AvailableFlight properties share one type and differ only by name and JSON key, so
 * positional arguments must follow the declared order exactly.
 */
data class TravelActionsResponse(@SerializedName("flightAvailable") var flightAvailable: Boolean,
                                 @SerializedName("pnrSearchButton") var pnrSearchButton: TranslatableString?,
                                 @SerializedName("checkinAvailableFlight") var checkinAvailableFlight: AvailableFlight?,
                                 @SerializedName("barcodeAvailableFlight") var barcodeAvailableFlight: AvailableFlight?,
                                 @SerializedName("upcomingAvailableFlight") var upcomingAvailableFlight: AvailableFlight?,
                                 @SerializedName("memberPnrList") var memberPnrList: List<MemberPnr>?)
