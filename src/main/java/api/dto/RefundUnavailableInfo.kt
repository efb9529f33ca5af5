/*
 * Gson-mapped entry naming a passenger and seat whose refund is unavailable, with a translatable
 * reason.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so any field may be missing.
 */
data class RefundUnavailableInfo(
        @SerializedName("passengerId") var passengerId: String?,
        @SerializedName("passengerName") var passengerName: String?,
        @SerializedName("seatName") var seatName: String?,
        @SerializedName("pnrSsrId") var pnrSsrId: String?,
        @SerializedName("refundUnavailableReason") var refundUnavailableReason: TranslatableString?
)
