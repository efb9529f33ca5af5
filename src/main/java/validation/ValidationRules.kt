/*
 * Shared rule sets for form fields, built when the object is first accessed. Limits are read from
 * integer resources through ResourceUtils. Every set except nationality holds a single
 * minimum-length rule, and all the length sets use the same minimum-length factory.
 */
package validation

import app.flow2.ResourceUtils
import com.renbefen.pegasus.R

object ValidationRules {

    val passengerNameRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length),
                R.string.passengerInformation_nameValidation_missingChar_errorMessage
            )
        )
    )

    /**
     * Because the non-empty rule is listed first, an empty value reports the missing-number
     * message. The invalid-number message appears only for non-empty input that fails a later
     * rule.
     */
    val nationalityRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.nonEmptyRuleFactory(
                R.string.passengerInformation_nationalityValidation_missingTCKN_errorMessage
            ),
            ValidationRuleFactory.tckValidRule,
            ValidationRuleFactory.notTestNumberRule
        )
    )

    /**
     * The invoice, contact name, tax number, PNR and e-ticket sets all use this one message.
     */
    private val invoiceErrorMessageResId = R.string.payment_invoiceValidation_missingChar_errorMessage

    val invoiceRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length),
                invoiceErrorMessageResId
            )
        )
    )

    /**
     * The contact name uses the same minimum-length resource as passenger names, but with the
     * invoice message.
     */
    val contactNameRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.passenger_info_name_min_length),
                invoiceErrorMessageResId
            )
        )
    )

    /**
     * Only a minimum is enforced from the exact-length resource, so values longer than it also
     * pass.
     */
    val taxNumberRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.invoice_info_tax_number_exact_length),
                invoiceErrorMessageResId
            )
        )
    )

    /**
     * As with the tax number, a reference at or above the configured length passes.
     */
    val pnrRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.pnr_length),
                invoiceErrorMessageResId
            )
        )
    )

    val eTicketRules = ValidationRuleSet(
        listOf(
            ValidationRuleFactory.minLengthRuleFactory(
                ResourceUtils.getIntValue(R.integer.eticket_length),
                invoiceErrorMessageResId
            )
        )
    )
}
