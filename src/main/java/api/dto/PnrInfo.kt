/*
 * Holds the booking-level state of one reservation as Gson reads it from JSON, with each property
 * bound to the key named in its SerializedName. Every property is nullable, so a key missing from
 * the payload leaves that property null instead of failing, and any caller reading a flag has to
 * decide what null means. The adult, child, infant and soldier counts are separate integers that
 * nothing here sums or checks. The many allow flags and the two TranslatableString messages are
 * carried as received, since the class computes nothing from them.
 */
package api.dto

import com.google.gson.annotations.SerializedName

import java.time.LocalDateTime

/**
 * The timestamps are LocalDateTime values with no zone of their own; only optionDateTime has a
 * zone id beside it, kept as a plain string in optionDateTimeZoneId.
 */
data class PnrInfo(
    @SerializedName("pnrId")
	val pnrId: String?,
    @SerializedName("currency")
	val currency: String?,
    @SerializedName("displayMelteDexModal")
	val displayMelteDexModal: Boolean?,
    @SerializedName("pnrNo")
	val pnrNo: String?,
    @SerializedName("status")
	val status: String?,
    @SerializedName("adultCount")
	val adultCount: Int?,
    @SerializedName("childCount")
	val childCount: Int?,
    @SerializedName("infantCount")
	val infantCount: Int?,
    @SerializedName("soldierCount")
	val soldierCount: Int?,
    @SerializedName("groupReservation")
	val groupReservation: Boolean?,
    @SerializedName("createdDateTime")
	val createdDateTime: LocalDateTime?,
    @SerializedName("optionDateTime")
	val optionDateTime: LocalDateTime?,
    @SerializedName("optionDateTimeZoneId")
	val optionDateTimeZoneId: String?,
    @SerializedName("eventStartDateTime")
	val eventStartDateTime: LocalDateTime?,
    @SerializedName("optionExtensionId")
	val optionExtensionId: String?,
    @SerializedName("allowReissue")
	val allowReissue: Boolean?,
    @SerializedName("allowCancelPnr")
	val allowCancelPnr: Boolean?,
    @SerializedName("allowCancelOneFlight")
	val allowCancelOneFlight: Boolean?,
    @SerializedName("allowCancelAllFlights")
	val allowCancelAllFlights: Boolean?,
    @SerializedName("allowOpenFlight")
	val allowOpenFlight: Boolean?,
    @SerializedName("allowBuyOptionTicket")
	val allowBuyOptionTicket: Boolean?,
    @SerializedName("allowSplitPnr")
	val allowSplitPnr: Boolean?,
    @SerializedName("ffRedemption")
	val ffRedemption: Boolean?,
    @SerializedName("ffRedemptionMessage")
	val ffRedemptionMessage: TranslatableString?,
    @SerializedName("operationNotAllowedMessage")
	val operationNotAllowedMessage: TranslatableString?,
    @SerializedName("groupName")
	val groupName: String?,
    @SerializedName("allPassengersInfoCompleted")
	val allPassengersInfoCompleted: Boolean?,
    @SerializedName("apisNeeded")
	val apisNeeded: Boolean?,
    @SerializedName("apisNationality")
	val apisNationality: String?,
    @SerializedName("refundButtonEnable")
	val refundButtonEnable: Boolean?,
    @SerializedName("allowGroupContactInfoUpdate")
	val allowGroupContactInfoUpdate: Boolean?,
    @SerializedName("displayMandatorySsrSelection")
	val displayMandatorySsrSelection: Boolean?,
    @SerializedName("missingSsrPassengerCount")
	val missingSsrPassengerCount: Int?,
    @SerializedName("personnelPnr")
	val personnelPnr: Boolean?,
    @SerializedName("ticketNumbersNeeded")
	val ticketNumbersNeeded: Boolean?
){
	// The empty companion object lets other code attach factory or helper functions as extensions
	// on PnrInfo.Companion.
	companion object
}
