/*
 * Compares the Insider content string for the continue-to-check-in button with a variant-A and a
 * variant-B value. Each flag is fixed when the object is first accessed, and both stay false for
 * any other string.
 */
package app.booking.success

import com.pelteno.insider.ContentOptimizerDataType
import com.pelteno.insider.Insider

object AbTestFlags {
    val variantA = Insider.Instance.getContentStringWithName(
        "PaymentSuccess_continueToCheckin_key",
        "payment_continueCheckin_button",
        ContentOptimizerDataType.ELEMENT
    ) == "payment_paymentSuccess_continueToCheckin_variantA_button"

    val variantB = Insider.Instance.getContentStringWithName(
        "PaymentSuccess_continueToCheckin_key",
        "payment_continueCheckin_button",
        ContentOptimizerDataType.ELEMENT
    ) == "payment_paymentSuccess_continueToCheckin_variantB_button"
}
