/*
 * Seat-related yes/no flags covering free seats, reissue, refund duration and channel allowance,
 * and autoAssignedZalneNexInfo.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Each flag is a nullable Boolean, so a missing key yields null, which callers must tell apart
 * from false.
 */
data class SeatInfo (
        @SerializedName("autoAssignedZalneNexInfo")
        val autoAssignedZalneNexInfo: Boolean?,
        @SerializedName("freeSeatInfo")
        val freeSeatInfo: Boolean?,
        @SerializedName("reissueSeatInfo")
        val reissueSeatInfo: Boolean?,
        @SerializedName("refundSeatDurationInfo")
        val refundSeatDurationInfo: Boolean?,
        @SerializedName("refundSeatAllowanceChannelInfo")
        val refundSeatAllowanceChannelInfo: Boolean?
)
