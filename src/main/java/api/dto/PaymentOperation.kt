package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * The ReferenceID or PNRID corresponding to different values  of Purchase Entity.
 * -	For Auto Exchange, ReferenceID refers to availabilityId.
 * -	For Standby listing, ReferenceID refers to availabilityId.
 * -	For PNR order purchase, PNRID has to exist.
 */
data class PaymentOperation(

    /**
     * Currency type
     */
    @field:SerializedName("currency")
    val currency: String,

    /**
     * Operation type of a purchase object
     */
    @field:SerializedName("operationType")
    val operationType: PaymentOperationType,

    /**
     * Record locator of a booking ++ Either PnrId or ReferenceId is needed.
     */
    @field:SerializedName("pnrId")
    val pnrId: String?,

    /**
     * Availability id of an auto exchange or standby listing operation ++ Either PnrId or ReferenceId is needed.
     */
    @field:SerializedName("referenceId")
    val referenceId: String?


)
