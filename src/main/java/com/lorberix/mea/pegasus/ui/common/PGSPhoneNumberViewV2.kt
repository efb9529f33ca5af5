/*
 * Builds a vertical phone-number input out of a country, an area code and a subscriber number, and
 * exposes all three together as uiModel. Setting uiModel or calling setCountryCode pushes a model
 * into the three edit texts. It also swaps length filters, hints and the focus helper's required
 * length between a Turkey profile and an international one. Reading uiModel works the other way:
 * it copies the two edit texts back into the stored model, so text watchers and saved state always
 * see live input. Focus handling keeps the user in the area code until it has text, and the clear
 * button, error and feedback views follow the fields' contents.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import animation.clearText
import animation.getStringRes
import animation.setTextIfChanged
import animation.setTextKeepBounds
import animation.setVisible
import app.extensions.setVisibility
import app.flow2.RequiredLengthFocusHelper
import app.flow2.PrefixInputFilter
import app.flow2.SimpleTextWatcher
import app.model3.Country
import app.model3.PhoneNumber as PGSPhoneNumber
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import app.rx.FocusObservableFactory
import app.ui.binding.PhoneNumberViewBinding
import app.util4.getSuperState
import app.util4.orTrue
import app.util4.putSuperState
import app.widget.textChanges
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

/**
 * Both listener parameters default to no-ops and are only invoked from click handlers while the
 * view is enabled.
 */
class PGSPhoneNumberViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var countryCodeSelectionListener: (PGSPhoneNumberViewV2)
    -> Unit = { }, var removeActionListener: (PGSPhoneNumberViewV2) -> Unit = { }
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = PhoneNumberViewBinding.inflate(LayoutInflater.from(context), this)
    val frameLayoutAreaCodeClickConsumer = binding.areaCodeClickArea
    val imageViewInfo = binding.infoImage
    val editTextCountryCode = binding.countryCodeEditText
    val editTextPhoneNumber = binding.phoneNumberEditText
    val editTextAreaCode = binding.areaCodeEditText
    val imageViewRemove = binding.removeImage
    val textViewLabel = binding.labelText
    val imageViewClearText = binding.clearTextImage
    val textViewError = binding.errorText
    val viewUnderline = binding.underline
    val textViewFeedback = binding.feedbackMessage
    val imageViewFeedback = binding.feedbackImage

    // Stays a no-op until setPhoneNumberChangeListener is called, and is invoked by each of the
    // three text watchers.
    private var phoneNumberChangeListener: (PGSPhoneNumber) -> Unit = { }

    /**
     * Gets phone number.
     * 'country' is read from class variable;
     * 'areaCode' and 'phoneNumber' are read from UI.
     */
    var uiModel = PGSPhoneNumber()
        get() {
            // The read also overwrites the backing field, so a later setter comparison is made
            // against the text seen at the last read, with the country unchanged.
            with(field) {
                field = copy(
                    areaCode = editTextAreaCode.getTextAsString(), phoneNumber = editTextPhoneNumber.getTextAsString()
                )
            }
            return field
        }
        set(value) {
            // Equal values are skipped, so restoring or re-setting the same model does not clear
            // and refill the fields.
            if (field != value) {
                field = value
                applyPhoneNumber(value)
            }
        }

    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getSuperState())
        // The key must match the one used in onSaveInstanceState, and the cast expects the Bundle
        // built there.
        uiModel = bundle.getParcelable<Parcelable>("UI_MODEL") as PGSPhoneNumber
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            // The parent's state travels inside the bundle so that LinearLayout's own restore gets
            // it back.
            putSuperState(super.onSaveInstanceState() as Parcelable)
            // This goes through the getter, so the saved model holds the area code and number as
            // currently typed.
            putParcelable("UI_MODEL", uiModel)
        }
    }

    var countryTurkey = true
        set(value) {
            field = value
        }

    var required: Boolean = false
        set(required) {
            field = required
            textViewLabel.setRequired(required)
        }

    var enableFocusChanger = true
        set(value) {
            // Touching the helper here creates it on first use, and the new value reaches the
            // helper before the field is stored.
            editTextFocusChanger.enabled = value
            field = value
        }
    private val turkeyAreaCodeMaxLength = resources.getInteger(R.integer.phone_number_turkey_area_code_max_length)
    private val internationalAreaCodeMaxLength = resources.getInteger(R.integer.phone_number_international_area_code_max_length)
    // setCountryCode assigns these arrays wholesale, replacing whatever filters the field had
    // before.
    private val turkeyAreaCodeInputFilters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(turkeyAreaCodeMaxLength),
        PrefixInputFilter('5', true)
    )
    private val turkeyPhoneNumberFilters = arrayOf(
        InputFilter.LengthFilter(resources.getInteger(R.integer.phone_number_turkey_max_length))
    )
    private val internationalAreaCodeFilters = arrayOf(
        InputFilter.LengthFilter(resources.getInteger(R.integer.phone_number_international_area_code_max_length))
    )
    private val internationalPhoneNumberFilters = arrayOf(
        InputFilter.LengthFilter(resources.getInteger(R.integer.phone_number_international_max_length))
    )

    // Created on first access, either from enableFocusChanger or from setCountryCode, starting
    // with the Turkey length until setCountryCode adjusts it.
    private val editTextFocusChanger by lazy {
        RequiredLengthFocusHelper(editTextAreaCode, editTextPhoneNumber, turkeyAreaCodeMaxLength, enableFocusChanger)
    }

    // Read by PhoneNumberFieldWatcher to style each field when it is empty or filled.
    internal val emptyTextAppearance = R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey400
    internal val filledTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (attrs != null) {
            // The typed array is recycled once both values have been read.
            val array = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSPhoneNumberViewV2)
            // Index 1 holds the label text resource, index 0 the required flag
            val resourceId = array.getResourceId(1, -1)
            if (resourceId != -1) {
                textViewLabel.text = getStringRes(resourceId)
            }
            required = array.getBoolean(0, false)
            array.recycle()
        }
        frameLayoutAreaCodeClickConsumer.setOnClickListener(::countryCodeClickTraced)
        imageViewRemove.setOnClickListener(::removeClickTraced)
        editTextCountryCode.setCustomTextAppearance(R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase)
        // Each field gets its own watcher that switches its text appearance between empty and
        // filled.
        addFieldWatcher(editTextAreaCode)
        addFieldWatcher(editTextPhoneNumber)
        bindFocusObservables()
        addTextWatchers()
        bindPhoneNumberFocus()
    }

    // Wired to the clear-text cross in bindFocusObservables, not to the area code field.
    private fun clickAreaCodeTraced(view: View?) {
        onAreaCodeClick(view)
    }

    private fun countryCodeClickTraced(view: View?) {
        if (isEnabled) countryCodeSelectionListener(this)
    }

    private fun removeClickTraced(view: View?) {
        if (isEnabled) removeActionListener(this)
    }

    // Focus goes back to the area code because a number without an area code would only be bounced
    // there by onPhoneNumberFocusChanged.
    private fun onAreaCodeClick(view: View?) {
        clearBothFields()
        editTextAreaCode.requestFocus()
    }

    private fun onPhoneNumberFocusChanged(v: View, hasFocus: Boolean) {
        // A null text counts as empty through orTrue, and blank rather than empty is checked, so
        // an area code of only spaces also triggers the redirect.
        val areaCodeEmpty = editTextAreaCode.text?.isBlank().orTrue()
        when {
            !hasFocus -> Unit
            areaCodeEmpty -> {
                // The caret is hidden during the hand-off and shown again once the number field
                // gains focus with an area code present.
                editTextPhoneNumber.isCursorVisible = false
                editTextAreaCode.requestFocus()
                editTextAreaCode.setSelection(0)
            }

            else -> editTextPhoneNumber.isCursorVisible = true
        }
    }

    private fun clearBothFields() {
        editTextAreaCode.clearText()
        editTextPhoneNumber.clearText()
    }

    /** Empties the area code and the number. */
    fun clear() = clearBothFields()

    fun clearErrorText() {
        textViewError.setVisible(false)
        textViewError.text = ""
        updateClearTextImage()
    }

    private fun clearFeedback() {
        textViewFeedback.setTextKeepBounds("")
        imageViewFeedback.setVisible(false)
    }

    // Shows the clear button while either field has focus and some text
    private fun bindFocusObservables() {
        imageViewClearText.setOnClickListener(::clickAreaCodeTraced)

        val editTextAreaCodeTextChange =
            editTextAreaCode.textChanges().s { !isBothFieldsEmpty() && editTextAreaCode.hasFocus() }

        // Focus on either field counts, so moving from the area code to the number keeps the
        // condition true.
        val editTextAreaCodeFocusChange =
            FocusObservableFactory.create(editTextAreaCode).I()
                .s { (it || editTextPhoneNumber.hasFocus()) && !isBothFieldsEmpty() }

        val editTextPhoneNumberTextChange =
            editTextPhoneNumber.textChanges().s { !isBothFieldsEmpty() && editTextPhoneNumber.hasFocus() }

        val editTextPhoneNumberFocusChange =
            FocusObservableFactory.create(editTextPhoneNumber).I()
                .s { (it || editTextAreaCode.hasFocus()) && !isBothFieldsEmpty() }

        editTextAreaCodeTextChange.u(editTextAreaCodeFocusChange).u(editTextPhoneNumberTextChange)
            .u(editTextPhoneNumberFocusChange).i().A {
                // The callback ignores the emitted value and recomputes the clear button from the
                // fields themselves.
                updateClearTextImage()
            }
    }

    private fun bindPhoneNumberFocus() {
        editTextPhoneNumber.addOnFocusChangeListener { v, hasFocus -> onPhoneNumberFocusChanged(v, hasFocus) }
    }

    private fun addTextWatchers() {
        with(editTextCountryCode) {
            // Each watcher reads uiModel through its getter, so the listener gets live text;
            // programmatic clears and sets from setCountryCode and applyPhoneNumber also reach it,
            // giving several calls per country change.
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()
                    phoneNumberChangeListener.invoke(uiModel)
                }
            })
        }
        with(editTextAreaCode) {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()
                    phoneNumberChangeListener.invoke(uiModel)
                }
            })
        }
        with(editTextPhoneNumber) {
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()
                    phoneNumberChangeListener.invoke(uiModel)
                }
            })
        }
    }

    private fun addFieldWatcher(editText: PGSEditText) {
        editText.addTextChangedListener(PhoneNumberFieldWatcher(editText, this))
    }

    // The country goes first because setCountryCode clears both fields; the texts set afterwards
    // survive, and the cursor is moved to the end of the number.
    private fun applyPhoneNumber(pgsPhoneNumber: PGSPhoneNumber) {
        setCountryCode(pgsPhoneNumber.country)
        editTextAreaCode.setTextIfChanged(pgsPhoneNumber.areaCode)
        editTextPhoneNumber.setTextIfChanged(pgsPhoneNumber.phoneNumber)
        if (!editTextPhoneNumber.isEmpty()) {
            editTextPhoneNumber.setSelection(editTextPhoneNumber.length())
        }
    }

    // Uses isEmpty, so an area code of " " counts as filled here while the focus handler treats it
    // as blank.
    fun isBothFieldsEmpty() = editTextAreaCode.getTextAsString().isEmpty() && editTextPhoneNumber.getTextAsString().isEmpty()

    private fun updateClearTextImage() {
        // For example, with error text "Invalid" shown and digits in the number field, the cross
        // is visible and red.
        imageViewClearText.setVisible(!isBothFieldsEmpty())
        imageViewClearText.setImageResource(
            if (textViewError.text.isNotEmpty()) {
                R.drawable.ic_red_cross
            } else {
                R.drawable.ic_filled_medium_cross
            }
        )
    }

    fun getAreaCodeText(): String {
        return editTextAreaCode.getTextAsString()
    }

    fun getCountryCodeText(): String {
        return editTextCountryCode.getTextAsString()
    }

    fun getPhoneNumberText(): String {
        return editTextPhoneNumber.getTextAsString()
    }

    fun setCountryCode(country: Country) {
        // Assigning a new country re-enters the uiModel setter, whose applyPhoneNumber calls this
        // method again; that nested call finds the country equal and stops recursing, and this
        // outer call then clears both fields anyway.
        if (uiModel.country != country) {
            uiModel = uiModel.copy(country = country)
        }
        // Any country set clears both fields, even when the country is unchanged, through the
        // imported TextView extension, which leaves an empty field as it is: MTSEditText's own
        // clearText would announce a change to the validators, and an untouched form showed its error.
        (editTextAreaCode as TextView).clearText()
        (editTextPhoneNumber as TextView).clearText()
        // Focus change alone triggers onPhoneNumberFocusChanged, so a number field keeping focus
        // after being cleared would not be redirected without this.
        if (editTextPhoneNumber.hasFocus()) {
            editTextAreaCode.requestFocus()
        }
        // A country with code "TR" and phone code "90" shows as "TR (+90)".
        if (!country.code.isNullOrEmpty() || !country.phoneCode.isNullOrEmpty()) {
            editTextCountryCode.setText("${country.code} (+${country.phoneCode})")

            // Only the exact code "TR" picks the Turkey profile; any other code, or a missing code
            // with a phone code, takes the international one.
            if (!country.code.isNullOrEmpty() && country.code == "TR") {
                countryTurkey = true
                editTextAreaCode.filters = turkeyAreaCodeInputFilters
                editTextPhoneNumber.filters = turkeyPhoneNumberFilters
                editTextAreaCode.hint = getStringRes(R.string.passengerInformation_phoneNumberAreaCode_hintText)
                editTextPhoneNumber.hint = getStringRes(R.string.passengerInformation_phoneNumber_hintText)
                editTextFocusChanger.requiredTextLength = turkeyAreaCodeMaxLength
            } else {
                countryTurkey = false
                editTextAreaCode.filters = internationalAreaCodeFilters
                editTextPhoneNumber.filters = internationalPhoneNumberFilters
                editTextAreaCode.hint = ""
                editTextPhoneNumber.hint = ""
                // The focus helper's required length follows the area code maximum of whichever
                // profile is chosen.
                editTextFocusChanger.requiredTextLength = internationalAreaCodeMaxLength
            }
        } else {
            // With neither code nor phone code, only the display is cleared, and the filters and
            // hints of the previous profile stay.
            editTextCountryCode.setText("")
        }
    }

    fun setEditable(editable: Boolean) {
        editTextPhoneNumber.setEditable(editable)
        editTextAreaCode.setEditable(editable)
        editTextCountryCode.setEditable(editable)
        // Hiding the click area also removes the way to open country selection.
        frameLayoutAreaCodeClickConsumer.setVisible(editable)
    }

    override fun setEnabled(enabled: Boolean) {
        // The click handlers check isEnabled, which super sets here.
        super.setEnabled(enabled)
        AnimationHelper2.setViewsEnabled(enabled, this)
    }

    // An empty string hides the error view, and any feedback is cleared so the error and feedback
    // are not shown together.
    fun setError(errorText: String) {
        textViewError.setVisible(errorText.isNotEmpty())
        textViewError.text = errorText
        textViewError.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        updateClearTextImage()
        clearFeedback()
    }

    @Suppress("UNUSED")
    fun setInfoButtonClickListener(onClick: () -> Unit) {
        onClick.apply {
            imageViewInfo.setOnClickListener { it ->
                onClick()
            }
        }
    }

    fun setInfoButtonVisibility(visible: Boolean) {
        imageViewInfo.setVisibility(visible)
    }

    fun setLabel(label: String) {
        textViewLabel.text = label
    }

    // Replaces the previous listener, since only one is kept.
    fun setPhoneNumberChangeListener(listener: (PGSPhoneNumber) -> Unit) {
        phoneNumberChangeListener = listener
    }
}
