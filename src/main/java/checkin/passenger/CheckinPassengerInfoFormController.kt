/*
 * Wires the check-in passenger form's fields into one FormValidator and decides which validators
 * count. The constructor registers validators for nationality, visa type, visa entry type,
 * document number, HES code, HES consent and terms, in that order. It keeps references to the HES
 * and terms validators so that updateHesFields can later switch them on or off as the HES
 * requirement or the nationality changes. Callers use isValid for the overall result and
 * getValidationView for the first error view, which the check box error actions also consult.
 */
package checkin.passenger

import android.os.Handler
import android.view.View
import animation.isVisible
import app.localization.LocalizedStrings
import app.validation.CheckBoxValidation
import app.validation.InputValidation
import app.validation.RadioGroupErrorValidation
import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormViewHolder
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.validation.MinLengthRule
import text.validation.OptionalPhoneNumberRule
import text.validation.PhoneNumberRule
import nb0.Tooltip

class CheckinPassengerInfoFormController(
    val viewHolder: CheckinPassengerInfoFormViewHolder,
    isNationalityForeign: Boolean
) {

    private var termsCheckBox: CheckBoxValidation? = null
    private var hesConsentCheckBox: CheckBoxValidation? = null
    /**
     * Both HES code validators stay null when the HES area was hidden at construction.
     */
    private var hesCodeValidator: InputValidation? = null
    private var foreignHesCodeValidator: InputValidation? = null

    private val validationGroup: FormValidator = FormValidator()

    init {
        setupNationality()
        setupVisaType()
        setupVisaEntryType()
        setupDocumentNumber()
        setupHesCode(isNationalityForeign)
        setupHesConsent()
        setupTerms()
    }

    private fun setupHesConsent() {
        val checkBox = viewHolder.hesCodeArea.hesConsentCheckBox
        val hesCodeView = viewHolder.hesCodeArea

        val checkBoxValidation = CheckBoxValidation(checkBox) {
            // The check and the scroll run in a posted task rather than directly, and the tooltip
            // follows 300 ms after the scroll to the bottom of the HES area.
            viewHolder.scrollView.post {
                // Only react when this check box is the first invalid view
                if (getValidationView() == checkBox) {
                    viewHolder.scrollView.scrollTo(0, hesCodeView.bottom)

                    Handler().postDelayed({
                        TooltipHelper.showSimpleTooltip(checkBox,
                            LocalizedStrings.getString(R.string.general_hesCheckbox_warning_label),
                            R.style.PGSTooltip_Gray)
                    }, 300)
                }
            }
        }.apply {
            // The check box counts only if the consent area is visible at construction; the
            // listener below and updateHesConsentCheckBox change this later.
            enabled = viewHolder.hesCodeArea.hesConsentArea.isVisible
        }
        validationGroup.addValidator(checkBoxValidation)

        hesConsentCheckBox = checkBoxValidation

        // On each HES code change the check box is re-enabled when the consent area is visible or
        // the listener's flag is true, so a true flag enables it even while the area is hidden.
        viewHolder.hesCodeArea.addHesCodeChangeListener {
            hesConsentCheckBox?.apply {
                enabled = viewHolder.hesCodeArea.hesConsentArea.isVisible || it
            }
        }

    }

    private fun setupHesCode(isNationalityForeign: Boolean) {
        if (viewHolder.hesCodeArea.isVisible) {
            // Two validators share one input, and their enabled flags make exactly one apply:
            // PhoneNumberRule for non-foreign passengers, OptionalPhoneNumberRule for foreign
            // ones.
            InputValidation(viewHolder.hesCodeArea.hesCodeInputArea)
                .addRule(PhoneNumberRule(LocalizedStrings.getString(R.string.passengerInformationScreen_hesCodeInvalid_errorMessage)))
                .withErrorAction { showHesInfoTooltip() }
                .apply {
                    enabled = !isNationalityForeign
                    validationGroup.addValidator(this)
                    hesCodeValidator = this
                }

            InputValidation(viewHolder.hesCodeArea.hesCodeInputArea)
                .addRule(OptionalPhoneNumberRule(LocalizedStrings.getString(R.string.passengerInformationScreen_foreigner_hesCodeInvalid_errorMessage)))
                .withErrorAction { showHesInfoTooltip() }
                .apply {
                    enabled = isNationalityForeign
                    validationGroup.addValidator(this)
                    foreignHesCodeValidator = this
                }
        }
    }

    private fun setupTerms() {
        val checkBox = viewHolder.checkBoxTermsAndConditions

        // Unlike the consent box, this acts at once without posting. It jumps to the bottom and
        // shows the tooltip with no delay and a 300 ms animation.
        val checkBoxValidation = CheckBoxValidation(checkBox) {
            if (getValidationView() == checkBox) {
                viewHolder.scrollView.fullScroll(View.FOCUS_DOWN)
                TooltipHelper.showTooltip(checkBox,
                    LocalizedStrings.getString(R.string.checkin_termsAndCondition_tooltip),
                    R.style.PGSTooltip_Gray,
                    delayDuration = 0L,
                    animDuration = 300L)
            }
        }.apply {
            enabled = viewHolder.linearLayoutTermsAndConditions.isVisible
        }
        validationGroup.addValidator(checkBoxValidation)

        termsCheckBox = checkBoxValidation
    }

    private fun setupVisaEntryType() {
        validationGroup.addValidator(
            InputValidation(viewHolder.selectableViewVisaEntryType)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_visaEntryTypeValidation_missingType_errorMessage)))
        )
    }

    private fun setupNationality() {
        validationGroup.addValidator(
            InputValidation(viewHolder.selectableViewVisaIssuedBy)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_nationalityValidation_missingType_errorMessage)))
        )
    }

    private fun setupDocumentNumber() {
        // Passes 2 as the minimum length, while the selectable fields use the rule's default.
        validationGroup.addValidator(
            InputValidation(viewHolder.inputViewVisaNumber)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_missingChar_errorMessage), 2))
        )
    }

    private fun setupVisaType() {
        validationGroup.addValidator(
            InputValidation(viewHolder.selectableViewVisaType)
                .addRule(MinLengthRule(LocalizedStrings.getString(R.string.passengerInformation_visaTypeValidation_missingType_errorMessage)))
        )
    }

    private fun showHesInfoTooltip() {
        TooltipHelper.Builder(viewHolder.hesCodeArea.hesInformationIcon)
            .setText(LocalizedStrings.getString(R.string.passengerInformationScreen_hesCode_tooltip_message))
            .setStyle(R.style.PGSTooltip_Gray)
            .setGravity(Tooltip.TooltipPosition.TOP)
            .setShowArrow(true)
            .removeTimers()
            .build()
            .show()
    }

    fun isValid(): Boolean {
        // The frequent flier view is not in validationGroup, so it is checked here; both checks
        // must pass.
        return validationGroup.isValid() && !viewHolder.frequentFlierView.hasValidationError()
    }

    fun getValidationView(): View? {
        return validationGroup.firstErrorView
    }

    fun getHesConsentValidator(): CheckBoxValidation? {
        return hesConsentCheckBox
    }

    /**
     * For example, hesRequired true and foreign false enables the strict HES validator, disables
     * the foreign one, and enables consent only if its area is visible; hesRequired false disables
     * all three.
     */
    fun updateHesFields(hesRequired: Boolean, isNationalityForeign: Boolean) {
        updateHesConsentCheckBox(hesRequired)
        updateHesValidators(hesRequired, isNationalityForeign)

    }

    private fun updateHesConsentCheckBox(hesRequired: Boolean) {
        hesConsentCheckBox?.let { checkBoxValidation ->
            with(validationGroup.findValidator(checkBoxValidation) as? CheckBoxValidation) {
                this?.enabled = hesRequired && viewHolder.hesCodeArea.hesConsentArea.isVisible
            }
        }
    }

    /**
     * A null field, from a hidden HES area at construction, skips its update.
     */
    private fun updateHesValidators(hesRequired: Boolean, isNationalityForeign: Boolean) {

        hesCodeValidator?.let {
            with(validationGroup.findValidator(it) as? InputValidation) {
                this?.enabled = hesRequired && !isNationalityForeign
            }
        }

        foreignHesCodeValidator?.let {
            with(validationGroup.findValidator(it) as? InputValidation) {
                this?.enabled = hesRequired && isNationalityForeign
            }
        }

    }

    fun getTermsCheckBoxValidator(): CheckBoxValidation? {
        return termsCheckBox
    }

    /**
     * Adds a validator over the visa-available and visa-not-available buttons and the error text,
     * so later isValid and getValidationView calls include it.
     */
    fun showVisaResidencePermitError() {
        validationGroup.addValidator(RadioGroupErrorValidation(viewHolder.textViewVisaAvailabilityError,
                LocalizedStrings.getString(R.string.passengerInformation_visaResidencePermit_missingType_errorMessage),
                arrayListOf(viewHolder.radioButtonVisaAvailable, viewHolder.radioButtonVisaNotAvailable)))
    }
}
