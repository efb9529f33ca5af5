/*
 * Identifies a passenger's segment seat for reissue, with SSR code, PNR SSR id, bundle and fare.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * When built without arguments, checkinCompleted starts as false while every other field starts as
 * null.
 */
data class SeatReissue(
    @SerializedName("passengerId")
    val passengerId: String? = null,
    @SerializedName("segmentId")
    val segmentId: String? = null,
    @SerializedName("selectedSsrCode")
    val selectedSsrCode: String? = null,
    @SerializedName("checkinCompleted")
    val checkinCompleted: Boolean? = false,
    @SerializedName("pnrSsrId")
    val pnrSsrId: String? = null,
    @SerializedName("bundleId")
    val bundleId: String? = null,
    @SerializedName("fareId")
    val fareId: String? = null
)
