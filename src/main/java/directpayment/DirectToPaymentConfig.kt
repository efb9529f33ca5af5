/*
 * Reports whether the direct-to-payment sheet is on, its button order and its variant name.
 */
package directpayment

interface DirectToPaymentConfig {
    fun isSsrTop(): Boolean

    fun isEnabled(): Boolean

    fun getVariantName(): String
}
