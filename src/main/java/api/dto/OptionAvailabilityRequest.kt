package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Model class for option availability request
 */
data class OptionAvailabilityRequest(

    /**
     * Related pnrId
     */
    @field:SerializedName("pnrId")
    val pnrId: String,

    /**
     * Selected currency
     */
    @field:SerializedName("currency")
    val currency: String,

    @field:SerializedName("passengerCount")
    val passengerCount: Int,

    /**
     * Is member want to redeem miles
     */
    @field:SerializedName("ffRedemption")
    val ffRedemption: Boolean?



)
