/*
 * Describes the extra services a reservation needs through meal, seat, baggage and ife flags, plus
 * cabin baggage texts and lists that group and order SSR types and codes.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * The four required flags are non-null, while the free-baggage flag, both baggage texts and all
 * three lists may be null.
 */
data class ReservationSSRInfo(
    @SerializedName("mealRequired")
    val mealRequired: Boolean,
    @SerializedName("seatRequired")
    val seatRequired: Boolean,
    @SerializedName("baggageRequired")
    val baggageRequired: Boolean,
    @SerializedName("ifeRequired")
    val ifeRequired: Boolean,
    @SerializedName("freeBaggageIncluded")
    val freeBaggageIncluded: Boolean?,
    @SerializedName("freeCabinBaggage")
    val freeCabinBaggage: TranslatableString?,
    @SerializedName("availableCabinBaggage")
    val availableCabinBaggage: TranslatableString?,
    @SerializedName("ssrGroupList")
    val ssrGroupList: List<SsrGroup>?,
    @SerializedName("ssrOrderList")
    val ssrOrderList: List<SsrType>?,
    @SerializedName("ssrCodeOrderList")
    val ssrCodeOrderList: List<SsrCodeOrder>?
)
