package com.lorberix.mea.pegasus.api.model

/**
 * Travels in the API by constant name; value holds the same text for callers that compare it with
 * a plain string.
 */
enum class OfferType(val value: String) {
    POINT_OFFER("POINT_OFFER"),
    SSR_POINT_OFFER("SSR_POINT_OFFER"),
    SSR_MONEY_POINT_OFFER("SSR_MONEY_POINT_OFFER"),
    MONEY_POINT_OFFER("MONEY_POINT_OFFER"),
    MONEY_OFFER("MONEY_OFFER");
}
