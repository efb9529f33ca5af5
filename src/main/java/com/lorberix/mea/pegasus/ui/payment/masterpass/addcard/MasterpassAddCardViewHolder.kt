/*
 * A vertical LinearLayout that inflates the Masterpass add card form into itself and exposes its
 * inputs through getters that read the binding on each access. The activity calls setupForm once
 * to style the fields, build the terms link and hook up the register button. A click runs
 * validateAndSave, which checks the fields in a fixed order. It either reports the first failure
 * through a callback or calls the save callback, so the activity only registers forms that pass
 * these checks.
 */
package com.lorberix.mea.pegasus.ui.payment.masterpass.addcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import app.cards2.CardNumberValidator
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.ui.binding.MasterPassAddCardBinding
import app.validation.InputValidation
import pelriren.masterpass.attributes.MasterPassEditText
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSMonthYearSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import login.validation.FormValidator
import fonts.TypefaceLoader
import text.validation.CreditCardExpiryDateRule
import text.validation.MinLengthRule

class MasterpassAddCardViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val layoutBinding = MasterPassAddCardBinding.inflate(LayoutInflater.from(context), this)

    private val registerButton: PGSButton
        get() = layoutBinding.registerButton

    private val termsAndConditionLinkTextView: PGSTextView
        get() = layoutBinding.termsText

    /**
     * Built lazily on first access, which happens in setupForm. It attaches a minimum length rule
     * and an expiry date rule to the month/year selector.
     */
    private val validationController: FormValidator by lazy {
        FormValidator(
            init = {
                addValidator(
                    InputValidation(expireDateMonthYearSelectableView)
                        .addRule(MinLengthRule(LocalizedStrings.getString(R.string.payment_creditCardExpireDate_invalidDate_message)))
                        .addRule(CreditCardExpiryDateRule())
                )
            }
        )
    }

    init {
        // Fills the parent and stacks the inflated form vertically.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
    }

    val cardNameEditText: MasterPassEditText
        get() = layoutBinding.cardNameInput

    val cardNumberEditText: MasterPassEditText
        get() = layoutBinding.cardNumberInput

    val expireDateMonthYearSelectableView: PGSMonthYearSelectableView
        get() = layoutBinding.expireDateSelector

    val termsAndConditionCheckBox: CheckBox
        get() = layoutBinding.termsCheckbox

    fun setupForm(
        onSaveNewCard: () -> Unit,
        onValidationError: (String) -> Unit,
        onTermsAndConditionsClicked: () -> Unit
    ) {
        // Focuses the card number first, and both text inputs use the same bold tagline text
        // style.
        cardNumberEditText.requestFocus()
        cardNumberEditText.typeface = TypefaceLoader.loadTypeface(cardNameEditText.context, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        cardNumberEditText.hint
        cardNameEditText.typeface = TypefaceLoader.loadTypeface(cardNameEditText.context, R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase)
        validationController.isValid(false)

        // The general rules label is formatted into the acceptance sentence, and the same label is
        // then underlined as a link, so tapping that phrase calls onTermsAndConditionsClicked.
        val tncText = LocalizedStrings.getString(R.string.masterpass_acceptance_label, LocalizedStrings.getString(R.string.masterpass_generalRules_label))
        TextSpans.setUnderlinedLinks(
            mainText = tncText,
            textView = termsAndConditionLinkTextView,
            textsToSpan = arrayOf<CharSequence>(LocalizedStrings.getString(R.string.masterpass_generalRules_label)),
            listener = {
                onTermsAndConditionsClicked()
            }
        )

        // Register always runs validation first, so the save callback is reached only through
        // validateAndSave.
        registerButton.setOnClickListener {
            validateAndSave(onValidationError, onSaveNewCard)
        }
    }

    /**
     * Checks stop at the first failure and show one message per click: card number validity for
     * its detected card type, then month and year (where 0 means not chosen), then a non-empty
     * name, then the terms box. For example, a valid number with month 0 reports the date error
     * and never checks the name.
     */
    fun validateAndSave(onValidationError: (String) -> Unit, onSaveNewCard: () -> Unit) {
        return when {
            cardNumberEditText.editableText.toString().let {
                !CardNumberValidator.cardTypeFor(it).isValid(it)
            } ->
                onValidationError(LocalizedStrings.getString(R.string.masterpass_cardNumberFormat_errorMessage))
            expireDateMonthYearSelectableView.selectedMonth == 0 || expireDateMonthYearSelectableView.selectedYear == 0 ->
                onValidationError(LocalizedStrings.getString(R.string.masterpass_dateFormat_errorMessage))
            cardNameEditText.isEmpty ->
                onValidationError(LocalizedStrings.getString(R.string.masterpass_addCard_cardNameValidation_missingChar_errorMessage))
            // The terms error reuses the general terms tooltip text.
            !termsAndConditionCheckBox.isChecked ->
                onValidationError(LocalizedStrings.getString(R.string.general_termsAndConditions_tooltip_label))
            else -> onSaveNewCard()
        }
    }
}
