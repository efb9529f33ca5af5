package directpayment

/**
 * The direct-to-payment sheet's variant: off, or shown above or below the SSR list.
 */
enum class DirectToPaymentVariant {
    OFF,
    SSR_TOP,
    SSR_DOWN,
}
