/*
 * Describes one coupon's check-in state, mapped to and from JSON by Gson through the
 * SerializedName keys. Five fields are non-nullable and the rest nullable, so consumers must treat
 * barcode, seat, sequence, completion flag, SSR list, boarding zone, PNR fields and pdbgSsr as
 * possibly absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * checkinCompleted is a nullable Boolean, so null must be handled apart from false.
 */
data class CheckinData(
        @SerializedName("seatPurchased")
        val seatPurchased: Boolean,
        @SerializedName("couponId")
        val couponId: String,
        @SerializedName("couponStatus")
        val couponStatus: String,
        @SerializedName("ffBooking")
        val ffBooking: Boolean,
        @SerializedName("autoCheckin")
        val autoCheckin: Boolean,
        @SerializedName("barcodeData")
        val barcodeData: String?,
        @SerializedName("encryptedText")
        val encryptedText: String?,
        @SerializedName("seat")
        val seat: String?,
        @SerializedName("sequence")
        val sequence: String?,
        @SerializedName("checkinCompleted")
        val checkinCompleted: Boolean?,
        @SerializedName("ssrCodeList")
        val ssrCodeList: List<String>?,
        @SerializedName("boardingZone")
        val boardingZone: String?,
        @SerializedName("pnrNo")
        val pnrNo: String?,
        @SerializedName("pnrId")
        val pnrId: String?,
        @SerializedName("pdbgSsr")
        val pdbgSsr: PdbgSsr?
)
