/*
 * Gson-mapped travel actions: flags for check-in and barcode button states, the flights those
 * buttons apply to, and when mobile check-in opens.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * The four button flags are non-null Booleans, while both CheckinFlight fields and
 * mobileCheckinOpenTime are nullable.
 */
data class TravelAction(
    @SerializedName("checkinButtonEnable")
    var checkinButtonEnable: Boolean,
    @SerializedName("barcodeButtonEnable")
    var barcodeButtonEnable: Boolean,
    @SerializedName("checkinNotOpenedButton")
    var checkinNotOpenedButton: Boolean,
    @SerializedName("checkinNotAvailableButton")
    var checkinNotAvailableButton: Boolean,
    @SerializedName("checkinAvailableFlight")
    var checkinAvailableFlight: CheckinFlight?,
    @SerializedName("barcodeAvailableFlight")
    var barcodeAvailableFlight: CheckinFlight?,
    @SerializedName("mobileCheckinOpenTime")
    var mobileCheckinOpenTime: LocalDateTime?
)
