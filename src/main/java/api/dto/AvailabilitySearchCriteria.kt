/*
 * Holds the criteria for an availability search, mapped to JSON by Gson through each field's key.
 * It requires a list of flight searches and a date option. Passenger counts, currency, operation
 * code, redemption and personnel flags, affiliate, points, and the cancel type and PNR references
 * are all optional.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class AvailabilitySearchCriteria(

    @SerializedName("flightSearchList")
    val flightSearchList: List<FlightSearch>,

    @SerializedName("dateOption")
    val dateOption: Int,

    @SerializedName("adultCount")
    val adultCount: Int?,

    @SerializedName("childCount")
    val childCount: Int?,

    @SerializedName("infantCount")
    val infantCount: Int?,

    @SerializedName("soldierCount")
    val soldierCount: Int?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("operationCode")
    val operationCode: String?,

    @SerializedName("ffRedemption")
    val ffRedemption: Boolean?,

    @SerializedName("personnelFlightSearch")
    val personnelFlightSearch: Boolean?,

    @SerializedName("affiliate")
    val affiliate: Affiliate?,

    @SerializedName("totalPoints")
    val totalPoints: BigDecimal?,

    @SerializedName("cancelType")
    val cancelType: String?,

    @SerializedName("pnrId")
    val pnrId: String?,

    @SerializedName("deletedPnrLegId")
    val deletedPnrLegId: String?

) {
    /**
     * The empty companion lets extension functions and properties be declared on it and called
     * through the type name.
     */
    companion object
}
