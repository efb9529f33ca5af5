package app.model3

/**
 * The payment methods the payment screen offers.
 */
enum class PaymentType {
    CREDIT_CARD,
    MASTERPASS,
    GIROGATE,
    IATA,
    BKM,
    PYP,
    CHINA_UNION
}
