/*
 * Describes a return flight campaign: its name, pin number, date window, offer type with its
 * message and label, and the discount amount.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Every field is a var and can be reassigned after parsing, and only campaignCode is nullable with
 * a null default.
 */
data class GetReturnFlightCampaignsResponse(

    @SerializedName("campaignName")
    var campaignName: TranslatableString,
    @SerializedName("campaignPinNumber")
    var campaignPinNumber: String,
    @SerializedName("campaignStartDate")
    var campaignStartDate: LocalDateTime,
    @SerializedName("campaignEndDate")
    var campaignEndDate: LocalDateTime,
    @SerializedName("calendarStartDate")
    var calendarStartDate: LocalDateTime,
    @SerializedName("offerType")
    var offerType: String,
    @SerializedName("offerTypeMessage")
    var offerTypeMessage: TranslatableString,
    @SerializedName("offerTypeLabel")
    var offerTypeLabel: TranslatableString,
    @SerializedName("discountMoney")
    var discountMoney: Money,
    @SerializedName("campaignCode")
    var campaignCode: String? = null
) {

    /**
     * This empty companion gives companion extension functions a target.
     */
    companion object
}
