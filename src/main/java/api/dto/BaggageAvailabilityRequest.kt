package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep
import com.lorberix.mea.pegasus.api.model.CampaignFilter
import java.math.BigDecimal

/**
 * Model class for baggage availability request
 */
data class BaggageAvailabilityRequest(

    /**
     * Related pnrId
     */
    @field:SerializedName("pnrId")
    val pnrId: String,

    @field:SerializedName("segmentIdList")
    val segmentIdList: List<String>,

    @field:SerializedName("passengerIdList")
    val passengerIdList: List<String>,

    /**
     * Current step of booking flow
     */
    @field:SerializedName("bookingStep")
    val bookingStep: BookingStep?,

    /**
     * Selected currency
     */
    @field:SerializedName("currency")
    val currency: String?,

    /**
     * Is member want to redeem miles
     */
    @field:SerializedName("ffRedemption")
    val ffRedemption: Boolean?,

    /**
     * Selected Bundle Id
     */
    @field:SerializedName("bundleId")
    val bundleId: String?,

    @field:SerializedName("totalPoints")
    val totalPoints: BigDecimal?,

    @field:SerializedName("filter")
    val filter: CampaignFilter?,

    @field:SerializedName("expressBaggageAvailable")
    val expressBaggageAvailable: Boolean?,

    @field:SerializedName("pdbgPassengerList")
    val pdbgPassengerList: List<String>?



)
