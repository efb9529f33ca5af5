/*
 * Lists API paths relative to the base URL, without a leading slash. FlowTypeInterceptor compares
 * them exactly against each request's path to choose the X-FLOW-TYPE header.
 */
package app.network

/**
 * A path listed here yields BARCODE only while the reservation's flow type is 7. Entries with
 * braces are compared as literal text.
 */
val barcodePaths = listOf(
    "member/reservations",
    "pnr-search/filtered",
    "checkin/search",
    "barcode",
    "barcode/send",
    "barcode/{encryptedText}",
    "barcode/storage",
    "common/countries"
)

/**
 * A path listed here yields CHECKIN only while the reservation's flow type is 6. This list is
 * checked first, so checkin/search under flow type 6 is CHECKIN even though barcodePaths also has
 * it.
 */
val checkinPaths = listOf(
    "member/reservations",
    "checkin/search",
    "checkin/selected-flight-search",
    "common/countries",
    "documents/get-apis-types",
    "hes/validate-code",
    "checkin/control",
    "ssr/ife/availability/pnr",
    "common/currency-codes",
    "seat/check-seat-sell-allowance",
    "seat/availability",
    "catering/availability",
    "baggage/availability",
    "ssr/ife/availability",
    "ssr",
    "ssr/delete",
    "pnr-search/filtered",
    "offer",
    "sms/send-ff-verification-code",
    "sms/validate-ff-verification-code",
    "offer/confirm",
    "common/currency-codes",
    "campaign/available",
    "payment/all-payment-options",
    "masterpass/retrieve-token",
    "campaign/validate",
    "offer/refresh",
    "offer/revert",
    "gift-card",
    "masterpass/unlink",
    "payment/all-installment-options",
    "payment/credit-card-installment-options",
    "payment/commission/calculate",
    "payment/complete",
    "payment/complete-inline",
    "checkin",
    "pnr-search",
    "marketing/content",
    "gift-card/{id}",
    "gift-card/otp-availability",
    "otp/validate/pnrId",
    "travel/actions",
    "checkin/visa-allowance"
)
