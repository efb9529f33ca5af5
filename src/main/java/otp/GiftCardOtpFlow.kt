package otp

import com.lorberix.mea.pegasus.api.model.GiftCardActionEnum
import com.lorberix.mea.pegasus.api.model.OtpActionEnum

/**
 * Which gift card payment the OTP confirms: the ticket of a PNR or SSRs sold on it. It is stored
 * in the OTP parameters by constant name; availabilityAction is the action the OTP availability
 * request sends for it, action the one the code's validation sends.
 */
enum class GiftCardOtpFlow(val availabilityAction: GiftCardActionEnum, val action: OtpActionEnum) {
    TICKET_PNR_WITH_GIFT_CARD(GiftCardActionEnum.TICKET_PNR_WITH_GIFT_CARD, OtpActionEnum.TICKET_PNR_WITH_GIFT_CARD),
    SELL_SSR_WITH_GIFT_CARD(GiftCardActionEnum.SELL_SSR_WITH_GIFT_CARD, OtpActionEnum.SELL_SSR_WITH_GIFT_CARD),
}
