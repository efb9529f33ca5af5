package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class UpdateEasyPnrRequest(
        @SerializedName("contactPersonDetailed")
        val contactPersonDetailed: ContactPersonDetailed,
        @SerializedName("personnelPnr")
        val personnelPnr: Boolean,
        @SerializedName("pnrId")
        val pnrId: String,
        @SerializedName("ffRedemption")
        val ffRedemption: Boolean,
        @SerializedName("emailAllowedForMarketing")
        val emailAllowedForMarketing: Boolean,
        @SerializedName("phoneAllowedForMarketing")
        val phoneAllowedForMarketing: Boolean,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("smsSelected")
        val smsSelected: Boolean?,
        @SerializedName("passengerList")
        val passengerList: List<Passenger>?,
        @SerializedName("prmList")
        val prmList: List<WheelChairRequest>?,
        @SerializedName("hesCodeValidationRequired")
        val hesCodeValidationRequired: Boolean?,
        @SerializedName("hesPassengerList")
        val hesPassengerList: List<BaseHesPassenger>?)
