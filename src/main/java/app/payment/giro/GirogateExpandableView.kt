/*
 * Builds the Girogate payment form. It inflates the expanded-area layout into itself, shows or
 * hides the account and address fields from the constructor flags, and connects input filters,
 * paste handling and selection callbacks to the GiroListener. Validators for the visible fields
 * are registered in one FormValidator, which isValid asks. initValidation clears that validator
 * before registering again, so repeated calls replace rules rather than add to them. Callers read
 * entered values through the text properties and push country picks in through setCountry and
 * setCountryCode, which re-run the matching validator.
 */
package app.payment.giro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import animation.getIntegerRes
import animation.getStringRes
import animation.setVisible
import app.flow2.PrefixInputFilter
import app.flow2.ReplacingTextWatcher
import app.ui.binding.GiroGateExpandedAreaBinding
import app.validation.InputValidation
import androidx.core.view.ViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.lorberix.mea.pegasus.ui.common.PGSInputView
import com.lorberix.mea.pegasus.ui.common.PGSSelectableView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import login.validation.FormValidator
import text.validation.MinLengthRule
import text.validation.NotBlankRule
import text.validation.TextCheckRule

/**
 * addressVerificationRequired is kept as a property because validateForm reads it later, while
 * listener is only handed to configureViews during init.
 */
class GirogateExpandableView @JvmOverloads constructor(
    context: Context,
    val addressVerificationRequired: Boolean = false,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: GiroListener,
    private val uiModel: GirogateExpandableUiModel,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * View binding of the expanded area.
     */
    private val binding: GiroGateExpandedAreaBinding =
        GiroGateExpandedAreaBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * City input view.
     */
    private val inputViewCity: PGSInputView
        get() = binding.cityInput

    /**
     * Shows uiModel.additionalInfoText; setAdditionalInfoText hides it when that text is empty.
     */
    private val additionalInfoText: PGSTextView
        get() = binding.additionalInfoView

    /**
     * Postal code input view.
     */
    private val inputViewPostalCode: PGSInputView
        get() = binding.postalCodeInput

    /**
     * Commission fee textview
     */
    val textViewCommissionFee: PGSTextView
        get() = binding.commissionFeeInfo

    /**
     * Lottie Animation View
     */
    val lottieAnimationViewLoading: LottieAnimationView
        get() = binding.loadingAnimationView

    /**
     * Street input view.
     */
    private val inputViewStreet: PGSInputView
        get() = binding.streetInput

    /**
     * Account name input view.
     */
    private val inputViewAccountName: PGSInputView
        get() = binding.accountNameInput

    /**
     * Country list
     */
    private val selectableViewCountryList: PGSSelectableView
        get() = binding.countrySelectView

    /**
     * Country code list
     */
    private val selectableViewCountryCodeList: PGSSelectableView
        get() = binding.countryCodeSelectView

    /**
     * Account Information title text.
     */
    private val textViewAccountInfoTitle: PGSTextView
        get() = binding.accountInfoTitle

    /**
     * Address Information title text.
     */
    private val textViewAddressInfoTitle: PGSTextView
        get() = binding.addressInfoTitle

    /**
     * The collection of validation to validate.
     */
    private val validationController: FormValidator = FormValidator()

    /**
     * Account name text.
     */
    val accountName: String
        get() = inputViewAccountName.text


    /**
     * Street text.
     */
    val streetText: String
        get() = inputViewStreet.text

    /**
     * City text.
     */
    val cityText: String
        get() = inputViewCity.text

    /**
     * Postal code text.
     */
    val postalCodeText: String
        get() = inputViewPostalCode.text

    /**
     * Selected country name text.
     */
    val selectedCountry: String
        get() = selectableViewCountryList.text

    /**
     * Selected country code text.
     */
    val selectedCountryCode: String
        get() = selectableViewCountryCodeList.text

    /**
     * Select country validator
     */
    private val selectCountryValidator by lazy {
        // Created lazily on first access, from validateAddressFields or setCountry, and checks the
        // country field with a MinLengthRule at that rule's default minimum.
        InputValidation(selectableViewCountryList)
            .addRule(
                MinLengthRule(
                    getStringRes(R.string.payment_billingAddress_country_missingType_message)
                )
            )
    }

    /**
     * Country code validator.
     */
    private val countryCodeValidator: InputValidation = InputValidation(
        selectableViewCountryCodeList
    ).addRule(
        MinLengthRule(
            errorText = getStringRes(R.string.payment_countryCodeValidation_missingType_errorMessage)
        )
    )

    /**
     * Must stay below binding, validationController and countryCodeValidator: Kotlin runs property
     * initializers and init blocks in source order, so moving it up would let configureViews and
     * initValidation reach those properties before they are assigned.
     */
    init {
        // Fills the parent's width and takes the height of the inflated fields.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Stacks the children, which the binding attached to this view, from top to bottom.
        orientation = VERTICAL
        configureViews(addressVerificationRequired, listener)
        initValidation(addressVerificationRequired)
    }

    /**
     * Resets account text field.
     */
    fun resetAccountFields() {
        inputViewAccountName.clearText()
        inputViewAccountName.clearError()

        // The country code picker is reset with the account section, matching validateAccountName,
        // which registers its validator.
        selectableViewCountryCodeList.clearText()
        selectableViewCountryCodeList.clearError()
    }

    /**
     * Resets address text fields.
     */
    fun resetAddressFields() {
        inputViewStreet.clearText()
        inputViewStreet.clearError()

        inputViewPostalCode.clearText()
        inputViewPostalCode.clearError()

        inputViewCity.clearText()
        inputViewCity.clearError()

        selectableViewCountryList.clearText()
        selectableViewCountryList.clearError()
    }

    /**
     * Resets the account fields and, when address verification is required, the address fields.
     */
    fun validateForm() {
        resetAccountFields()
        // Address fields are only reset under the same flag that makes configureViews show them.
        if (addressVerificationRequired) {
            resetAddressFields()
        }
    }

    /**
     * Validates the account name field
     */
    fun validateAccountName() {
        // The account name is only validated when the payment is not a redirect payment.
        if (uiModel.isRedirectPayment.not()) {
            // The account name must reach the length set in
            // R.integer.payment_girogate_account_min_length. Redirect payments skip this rule,
            // matching the field that configureViews hides for them.
            validationController.addValidator(
                InputValidation(inputViewAccountName)
                    .addRule(
                        MinLengthRule(
                            errorText = getStringRes(R.string.payment_invalidAccountName_message),
                            minLength = getIntegerRes(R.integer.payment_girogate_account_min_length)
                        )
                    )
            )
        }

        // The country code check is registered for every payment, redirect or not.
        validationController.addValidator(countryCodeValidator)
    }

    /**
     * Applies basic address field validation.
     */
    fun validateAddressFields() {
        // Each call creates new InputValidation instances, so calling this outside initValidation
        // registers them next to any already present.
        validationController.addValidator(
            InputValidation(inputViewStreet)
                .addRule(
                    MinLengthRule(
                        errorText = getStringRes(R.string.payment_billingAddress_street_missingChar_message),
                        minLength = getIntegerRes(R.integer.payment_girogate_street_min_length)
                    )
                )
        )

        // The postal code gets two rules with separate messages: one for a blank field and one for
        // content that TextCheckRule rejects.
        validationController.addValidator(
            InputValidation(inputViewPostalCode)
                .addRules(
                    listOf(
                        NotBlankRule(getStringRes(R.string.payment_billingAddress_postalCode_missingChar_message)),
                        TextCheckRule(getStringRes(R.string.payment_billingAddress_postalCode_invalid_message))
                    )
                )
        )

        validationController.addValidator(
            InputValidation(inputViewCity)
                .addRule(
                    MinLengthRule(
                        errorText = getStringRes(R.string.payment_billingAddress_city_missingChar_message),
                        minLength = getIntegerRes(R.integer.payment_girogate_city_min_length)
                    )
                )
        )

        // Registers the same lazy instance that setCountry checks again.
        validationController.addValidator(selectCountryValidator)
    }

    /**
     * Applies basic validation to required fields.
     * @param addressVerificationRequired Boolean if address is required
     */
    fun initValidation(addressVerificationRequired: Boolean) {
        // Dropping earlier validators first keeps repeated calls from stacking duplicate rules.
        validationController.clearAll()

        validateAccountName()
        if (addressVerificationRequired) {
            validateAddressFields()
        }
    }

    /**
     * Configure views according to visibility options.
     *
     * @param addressVerificationRequired Boolean if address required
     * @param listener Giro listener to set callback
     */
    fun configureViews(addressVerificationRequired: Boolean, listener: GiroListener) {
        // Section titles only appear when the address section is shown.
        textViewAccountInfoTitle.setVisible(addressVerificationRequired)
        textViewAccountInfoTitle.text =
                textViewAccountInfoTitle.getStringRes(R.string.payment_girogate_inputField_title)

        textViewAddressInfoTitle.setVisible(addressVerificationRequired)
        textViewAddressInfoTitle.text = textViewAddressInfoTitle.getStringRes(R.string.payment_billingAddress_title)

        inputViewStreet.setVisible(addressVerificationRequired)

        inputViewPostalCode.setVisible(addressVerificationRequired)
        // The paste handler is installed whether or not the postal code field is visible.
        setupPostalCodeContentReceiver()

        inputViewCity.setVisible(addressVerificationRequired)

        selectableViewCountryList.setVisible(addressVerificationRequired)
        // Notifies the listener when a country is selected.
        selectableViewCountryList.onViewSelectedListener = {
            listener.onConfirm2()
        }

        // Hidden for redirect payments, whose validation in validateAccountName also skips this
        // field.
        inputViewAccountName.setVisible(uiModel.isRedirectPayment.not())
        // += builds a new filter array with SPACE_FILTER appended, so filters the edit text
        // already had are kept.
        inputViewAccountName.editText.filters += PrefixInputFilter.SPACE_FILTER
        ReplacingTextWatcher.SpaceCollapsingWatcher(inputViewAccountName.editText)

        // Notifies the listener when a country code is selected.
        selectableViewCountryCodeList.onViewSelectedListener = {
            listener.onCancel4()
        }

        setAdditionalInfoText(uiModel.additionalInfoText)
    }

    /**
     * Returns true if the form is valid
     */
    fun isValid() = validationController.isValid()

    /**
     * Lets the postal code field take pasted text: the text is inserted at the selection and trimmed.
     */
    fun setupPostalCodeContentReceiver() {
        // Accepts text MIME types only. Returning null from the lambda marks the content as
        // consumed, and returning the ContentInfoCompat hands it back for default handling.
        ViewCompat.setOnReceiveContentListener(inputViewPostalCode.editText, arrayOf("text/*")) { view, contentInfoCompat ->
            val remaining = contentInfoCompat.partition { item -> item.uri != null }.second
            // Only the first clip item's text is taken; an empty clip gives null.
            val clipDataText = remaining?.clip
                ?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)?.text
            if (!clipDataText.isNullOrEmpty() && view is EditText) {
                // Replaces the selection with the pasted text on a copy of the field's text, then
                // trims the whole result. For example, field "10" with the cursor at 2 and pasted
                // " 115 " gives "10 115 " and then "10 115".
                val builder = StringBuilder(view.text).delete(view.selectionStart, view.selectionEnd)
                    .insert(view.selectionStart, clipDataText)
                view.setText(builder.trim())
                // Puts the cursor after the last character, because trimming can shorten the text.
                view.setSelection(view.text.length)
                null
            } else {
                // An empty paste, or one whose view is not an EditText, returns the original
                // content for the platform to handle.
                contentInfoCompat
            }
        }
    }

    private fun setAdditionalInfoText(additionalInfo: String) {
        additionalInfoText.text = additionalInfo
        // An empty string hides the view instead of leaving a blank line.
        additionalInfoText.setVisible(additionalInfo.isNotEmpty())
    }

    /**
     * Set Country name
     * @param country Country name
     */
    fun setCountry(country: String) {
        selectableViewCountryList.setText(country)
        // Re-runs the country validator on the new text, passing true.
        selectCountryValidator.isValid(true)
    }

    /**
     * Set Country code
     * @param countryCode Country code
     */
    fun setCountryCode(countryCode: String) {
        selectableViewCountryCodeList.setText(countryCode)
        // Re-runs the country code validator on the new text, passing true.
        countryCodeValidator.isValid(true)
    }
}
