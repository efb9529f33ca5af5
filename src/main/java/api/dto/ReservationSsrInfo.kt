package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

/**
 * The SSR state of a reservation leg: which services are required, the SSR groups already held,
 * the order the groups are offered in and the code order within them. Every field may be null.
 */
data class ReservationSsrInfo(
    @SerializedName("seatRequired")
    val seatRequired: Boolean? = null,
    @SerializedName("mealRequired")
    val mealRequired: Boolean? = null,
    @SerializedName("baggageRequired")
    val baggageRequired: Boolean? = null,
    @SerializedName("ifeRequired")
    val ifeRequired: Boolean? = null,
    @SerializedName("freeBaggageIncluded")
    val freeBaggageIncluded: Boolean? = null,
    @SerializedName("freeCabinBaggage")
    val freeCabinBaggage: TranslatableString? = null,
    @SerializedName("availableCabinBaggage")
    val availableCabinBaggage: TranslatableString? = null,
    @SerializedName("ssrGroupList")
    val ssrGroupList: List<SsrGroup>? = null,
    @SerializedName("ssrOrderList")
    val ssrOrderList: List<SsrType>? = null,
    @SerializedName("ssrCodeOrderList")
    val ssrCodeOrderList: List<SsrCodeOrder>? = null,
)
