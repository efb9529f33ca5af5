package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class OtpActionEnum(val value: String) {
    RETRO_CLAIM("RETRO_CLAIM"),
    TICKET_PNR_WITH_GIFT_CARD("TICKET_PNR_WITH_GIFT_CARD"),
    SELL_SSR_WITH_GIFT_CARD("SELL_SSR_WITH_GIFT_CARD");
}
