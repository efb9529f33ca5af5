package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.GiftCardActionEnum

/**
 * Every field is required when the object is built, unlike the nullable fields of most models
 * here. SerializedName fixes each JSON key, so renaming a Kotlin property does not change the JSON
 * key.
 */
data class SearchGiftCardOtpAvailabilityRequest(
        /**
         * Pnr no of the booking
         */
        @field:SerializedName("pnrNo")
        val pnrNo: String,

        /**
         * Surname of the passenger whose gift card is going to be changed
         */
        @field:SerializedName("surname")
        val surname: String,

        /**
         * Gift card id which is received through search process
         */
        @field:SerializedName("giftCardId")
        val giftCardId: String,

        /**
         * The action to be taken on gift card. Regard to the action type, OTP will be sent to the proper contact destinations ++ * GiftCardApply: card is gonna be added, OTP should be sent to given phone number and mail address ++ * GiftCardRemove: card is gonna be removed, OTP sent to phone number and mail address that is in giftCardPaymentInfo table
         */
        @field:SerializedName("action")
        val action: GiftCardActionEnum
)
