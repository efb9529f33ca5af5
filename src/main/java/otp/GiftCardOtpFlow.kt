package otp

import com.lorberix.mea.pegasus.api.model.GiftCardActionEnum

/**
 * Which gift card payment the OTP confirms: the ticket of a PNR or SSRs sold on it. It is stored
 * in the OTP parameters by constant name; availabilityAction is the action the OTP availability
 * request sends for it.
 */
enum class GiftCardOtpFlow(val availabilityAction: GiftCardActionEnum) {
    TICKET_PNR_WITH_GIFT_CARD(GiftCardActionEnum.TICKET_PNR_WITH_GIFT_CARD),
    SELL_SSR_WITH_GIFT_CARD(GiftCardActionEnum.SELL_SSR_WITH_GIFT_CARD),
}
