/*
 * Request body for a reservation details lookup identified by PNR number and surname.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.PaymentOperationType

/**
 * Only pnrNo and surname must be supplied; a default Gson instance leaves the other fields out of
 * the JSON when they are null.
 */
data class ReservationDetailsRequest(
    @SerializedName("pnrNo")
    val pnrNo: String,
    @SerializedName("surname")
    val surname: String,
    @SerializedName("pnrId")
    val pnrId: String?,
    @SerializedName("operationType")
    val operationType: PaymentOperationType?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("smsSelected")
    val smsSelected: Boolean?,
    @SerializedName("campaignCode")
    val campaignCode: String?,
    @SerializedName("campaignPinNumber")
    val campaignPinNumber: String?,
    @SerializedName("optionExtensionId")
    val optionExtensionId: String?,
)
