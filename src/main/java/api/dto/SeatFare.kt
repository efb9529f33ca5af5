/*
 * Gson-mapped seat fare: sell code, translatable type name, Money price, color and fare id.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SeatSellCode

/**
 * Every parameter defaults to null, so SeatFare() is valid.
 */
data class SeatFare(
    @SerializedName("sellCode")
    val sellCode: SeatSellCode? = null,
    @SerializedName("seatTypeName")
    val seatTypeName: TranslatableString? = null,
    @SerializedName("fare")
    val fare: Money? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("fareId")
    val fareId: String? = null
)
