/*
 * Reads an integer from Insider content under a fixed key and maps it to a DirectToPaymentVariant.
 * Every public method calls getVariant, which reads the value again each time, so nothing is
 * cached.
 */
package directpayment

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

class InsiderDirectToPaymentConfig : DirectToPaymentConfig {

    override fun isSsrTop() = getVariant() == DirectToPaymentVariant.SSR_TOP

    override fun isEnabled() = getVariant() != DirectToPaymentVariant.OFF

    override fun getVariantName(): String {
        return when (getVariant()) {
            DirectToPaymentVariant.SSR_TOP -> "variant_1"
            DirectToPaymentVariant.SSR_DOWN -> "variant_2"
            else -> "variant_0"
        }
    }

    fun getContentValue(): Int {
        return Insider.Instance.getContentIntWithName(
            "Insider_directToPaymentBottomSheet_key",
            1,
            ContentOptimizerDataType.ELEMENT,
        )
    }

    /**
     * 2 gives SSR_TOP and 3 gives SSR_DOWN. Any other value, including the 1 passed above, gives
     * OFF, which makes isEnabled false and the variant name variant_0.
     */
    fun getVariant(): DirectToPaymentVariant {
        return when (getContentValue()) {
            TOP -> DirectToPaymentVariant.SSR_TOP
            DOWN -> DirectToPaymentVariant.SSR_DOWN
            else -> DirectToPaymentVariant.OFF
        }
    }

    companion object {
        private const val TOP = 2
        private const val DOWN = 3
    }
}
