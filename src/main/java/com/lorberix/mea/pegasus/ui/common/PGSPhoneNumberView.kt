/*
 * Builds a composite phone-number entry view from an inflated layout: a country-code field, an
 * area-code field and a number field, with label, info, clear, remove and error views around them.
 * A PhoneNumber held in uiModel is kept in step with the fields: assigning it pushes the country
 * and the texts into the widgets, and reading it copies the current field texts back into it.
 * Choosing a country through setCountryCode switches the input filters, hints and the focus
 * helper's required length between a Turkey setup and an international one. Text watchers report
 * each edit to the change listener as the current model, and focus and text streams decide when
 * the clear icon shows.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.renbefen.pegasus.R

import app.flow2.PrefixInputFilter
import app.flow2.SimpleTextWatcher
import app.flow2.RequiredLengthFocusHelper
import app.flow2.bindView
import app.flow2.bindViewByTag

import animation.clearText
import animation.setTextIfChanged
import animation.getIntegerRes
import animation.getStringRes
import animation.getDimensionPixelSize
import animation.setVisible
import animation.setPaddings
import animation.ConstraintSide

import app.extensions.setVisibility

import app.rx.FocusObservableFactory

import rx.widget.d_2

import app.util4.isTrue
import app.util4.getSuperState
import app.util4.putSuperState

import app.model3.Country
import app.model3.PhoneNumber

import ui.animation.AnimationHelper2

import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable

/**
 * JvmOverloads makes the constructor usable from XML inflation with only context and attributes.
 * The two click listeners default to no-op lambdas and can be replaced at any time, since they are
 * read only when a click happens.
 */
class PGSPhoneNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var countryCodeSelectionListener: (PGSPhoneNumberView) -> Unit = { Unit }, var removeActionListener: (PGSPhoneNumberView) -> Unit = { Unit }): LinearLayout(context, attrs, defStyleAttr) {  
    val frameLayoutAreaCodeClickConsumer: FrameLayout by bindView(R.id.layout_phone_number_view_frame_layout_area_code_click_consumer)  
    val textViewLabel: PGSTextView by bindView(R.id.layout_phone_number_view_text_view_label)  
    val imageViewInfo: PGSImageView by bindView(R.id.layout_phone_number_image_view_info)  
    // The three edit texts are found by a tag taken from a string resource rather than by id; the
    // other views are found by id.
    val editTextCountryCode: PGSEditText by bindViewByTag(R.string.layout_phone_number_view_edit_text_country_code)  
    val editTextPhoneNumber: PGSEditText by bindViewByTag(R.string.layout_phone_number_view_edit_text_phone_number)  
    val editTextAreaCode: PGSEditText by bindViewByTag(R.string.layout_phone_number_view_edit_text_area_code)  
    val imageViewClearText: PGSImageView by bindView(R.id.layout_phone_number_view_image_view_clear_text)  
    val viewUnderline: View by bindView(R.id.layout_phone_number_view_underline)  
    val imageViewRemove: PGSImageView by bindView(R.id.layout_phone_number_view_image_view_remove)  
    val textViewError: PGSTextView by bindView(R.id.layout_phone_number_text_view_error)  
  
    private var required: Boolean = false  
    private var phoneNumberChangeListener: (PhoneNumber) -> Unit = { }  
    // Set by setCountryCode: true for the code "TR", false for any other non-empty country.
    var countryTurkey: Boolean = true  
    // Writing this property touches editTextFocusChanger, so the first write creates the lazy
    // helper, reading the old flag, and then passes it the new value.
    var enableFocusChanger: Boolean = true  
        set(value) {  
            editTextFocusChanger.enabled = value  
            field = value  
        }  
    // These limits and filter arrays are property initializers, so they are resolved before the
    // init block inflates the layout and are shared by every later setCountryCode call.
    private val turkeyAreaCodeMaxLength = this.getIntegerRes(R.integer.phone_number_turkey_area_code_max_length)  
    private val internationalAreaCodeMaxLength = this.getIntegerRes(R.integer.phone_number_international_area_code_max_length)  
    // In the Turkey setup the area code gets both a length cap and a prefix filter for '5'; the
    // international arrays carry only length caps.
    private val areaCodeFiltersTurkey = arrayOf<InputFilter>(InputFilter.LengthFilter(turkeyAreaCodeMaxLength), PrefixInputFilter('5', true))  
    private val phoneNumberFiltersTurkey = arrayOf(InputFilter.LengthFilter(this.getIntegerRes(R.integer.phone_number_turkey_max_length)))  
    private val areaCodeFiltersInternational = arrayOf(InputFilter.LengthFilter(this.getIntegerRes(R.integer.phone_number_international_area_code_max_length)))  
    private val phoneNumberFiltersInternational = arrayOf(InputFilter.LengthFilter(this.getIntegerRes(R.integer.phone_number_international_max_length)))  
    // Starts with the Turkey area-code length; setCountryCode later sets requiredTextLength to the
    // Turkey or the international maximum.
    private val editTextFocusChanger: RequiredLengthFocusHelper by lazy { this.createEditTextFocusChanger() }  
    var uiModel: PhoneNumber = PhoneNumber()  
        set(value) {  
            // The comparison uses the stored backing field, not the getter, so assigning an equal
            // model does nothing and skips applyUiModel.
            if (field != value) {  
                field = value   
                applyUiModel(value)  
            }   
        }  
        get() {  
            // Stores the current field texts in the model before returning it
            field = field.copy(areaCode = editTextAreaCode.getTextAsString(), phoneNumber = editTextPhoneNumber.getTextAsString())  
            return field  
        }  
    private var filledTextAppearance = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase  
    private var blankTextAppearance = R.style.PGSTextAppearance_CaptionText_RobotoRegular_Grey600  
    val areaCodeText: String  
        get() {  
            return editTextAreaCode.getTextAsString()  
        }  
    val countryCodeText: String  
        get() {  
            return editTextCountryCode.getTextAsString()  
        }  
    val phoneNumberText: String  
        get() {  
            return editTextPhoneNumber.getTextAsString()  
        }  
  
    // Order matters here: the layout must be inflated and bound before any bound view is touched,
    // and the styled attributes are read before the watchers and streams are attached. Without
    // attributes, the label text, required flag and blank appearance of the two number fields are
    // left unset.
    init {  
        View.inflate(context, R.layout.layout_phone_number_view, this)  
        ButterKnife.bind(this)  
        this.setOrientation(LinearLayout.VERTICAL)  
        this.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))  
        if (attrs != null) {   
            val typedArray = context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSPhoneNumberView)  
            // Index 5 of the styleable array supplies the label's string resource; -1 means the
            // attribute was not given.
            val titleResId = typedArray.getResourceId(5, -1)  
            if (titleResId != -1) {   
                textViewLabel.setText(getStringRes(titleResId))  
            }   
            applyAttributes(typedArray)  
            // Applied after applyAttributes so that any blank appearance given in XML, not the
            // default, is used from the start.
            editTextPhoneNumber.setCustomTextAppearance(blankTextAppearance)  
            editTextAreaCode.setCustomTextAppearance(blankTextAppearance)  
            val required = typedArray.getBoolean(3, false)  
            setRequired(required)  
            // The typed array is recycled only after every index it is read from, including the
            // required flag at index 3.
            typedArray.recycle()  
        }   
        frameLayoutAreaCodeClickConsumer.setOnClickListener {   
            onCountryCodeViewClick(it)  
        }   
        imageViewRemove.setOnClickListener {   
            onRemoveViewClick(it)  
        }   
        editTextCountryCode.setCustomTextAppearance(R.style.PGSTextAppearance_BodyTitle_RobotoBold_GreyBase)  
        addAppearanceWatcher(editTextAreaCode)  
        addAppearanceWatcher(editTextPhoneNumber)  
        setupClearButtonVisibility()  
        setupTextWatchers()  
        setupPhoneNumberFocusListener()  
    }   
  
    fun clearEditTexts() {   
        editTextAreaCode.clearText()  
        editTextPhoneNumber.clearText()  
    }   
  
    fun clearError() {   
        textViewError.setVisibility(false)  
        textViewError.text = ""  
    }   
  
    // The four lambdas each turn focus or text state of the area-code or number field into a
    // Boolean, and updateClearIconVisibility receives a Boolean from the combined stream. For
    // example, with both fields empty every lambda yields false, whatever has focus.
    private fun setupClearButtonVisibility() {   
        imageViewClearText.setOnClickListener {   
            onClearTextClick(it)  
        }   
        val v1 = d_2.b(editTextAreaCode).s { isAreaCodeFocusedForFilter(it) }  
        val v2 = FocusObservableFactory.create(editTextAreaCode).I().s { isAreaCodeFocusOrChanged(it) }  
        val v3 = d_2.b(editTextPhoneNumber).s { isPhoneNumberFocusedForFilter(it) }  
        val v4 = FocusObservableFactory.create(editTextPhoneNumber).I().s { isPhoneNumberFocusOrChanged(it) }  
        val allChanges = v1.u(v2).u(v3).u(v4).i()  
        allChanges.A { updateClearIconVisibility(it) }  
    }   
  
    // The listener sits on the number field, even though the handler it calls is named after the
    // area code.
    private fun setupPhoneNumberFocusListener() {   
        editTextPhoneNumber.addOnFocusChangeListener { _, isFocused ->  
            onAreaCodeFocusChanged(isFocused)  
        }   
    }   
  
    // Each watcher passes uiModel, whose getter reads the current texts, so listeners always get
    // the fields as they are after the edit. Programmatic text changes, such as those made in
    // applyUiModel or setCountryCode, also reach the listener.
    private fun setupTextWatchers() {   
        editTextCountryCode.addTextChangedListener(object : SimpleTextWatcher() { 
            override fun afterTextChanged(s: Editable?) {   
                val text = s?.toString()  
                phoneNumberChangeListener.invoke(uiModel)  
            }   
        })  
        editTextAreaCode.addTextChangedListener(object : SimpleTextWatcher() { 
            override fun afterTextChanged(s: Editable?) {   
                val text = s?.toString()  
                phoneNumberChangeListener.invoke(uiModel)  
            }   
        })  
        editTextPhoneNumber.addTextChangedListener(object : SimpleTextWatcher() { 
            override fun afterTextChanged(s: Editable?) {   
                val text = s?.toString()  
                phoneNumberChangeListener.invoke(uiModel)  
            }   
        })  
    }   
  
    private fun addAppearanceWatcher(editText: PGSEditText) {   
        editText.addTextChangedListener(TextAppearanceWatcher(editText, this))  
    }   
  
    // Indexes 0, 1, 2 and 4 supply the country-code, blank, filled and label appearances; the
    // blank and filled defaults are the property values when an index is absent.
    private fun applyAttributes(typedArray: TypedArray) {   
        textViewLabel.setCustomTextAppearance(typedArray.getResourceId(4, R.style.PGSTextAppearance_RobotoRegular_13_GreyBase))  
        filledTextAppearance = typedArray.getResourceId(2, filledTextAppearance)  
        blankTextAppearance = typedArray.getResourceId(1, blankTextAppearance)  
        editTextCountryCode.setCustomTextAppearance(typedArray.getResourceId(0, R.style.PGSTextAppearance_RobotoBold_15_GreyBase))  
    }   
  
    // setCountryCode runs first because it clears the area-code and number fields; setting the
    // texts afterwards keeps them from being wiped. The cursor is then moved to the end of a
    // non-empty number.
    fun applyUiModel(pgsPhoneNumber: PhoneNumber) {   
        setCountryCode(pgsPhoneNumber.country)  
        editTextAreaCode.setTextIfChanged(pgsPhoneNumber.areaCode)  
        editTextPhoneNumber.setTextIfChanged(pgsPhoneNumber.phoneNumber)  
        if (!editTextPhoneNumber.isEmpty()) {   
            editTextPhoneNumber.setSelection(editTextPhoneNumber.length())  
        }   
    }   
  
    // Only the area-code and number fields count; the country-code text is ignored, so a view with
    // just a country chosen is still empty.
    fun isEmpty(): Boolean {   
        return editTextAreaCode.getTextAsString().isEmpty() && editTextPhoneNumber.getTextAsString().isEmpty()  
    }   
  
    // When the country differs, assigning uiModel re-enters this method through applyUiModel; the
    // inner call finds the country already equal and does not assign again, so the nesting stops
    // after one level. Either way the two number fields end up cleared.
    fun setCountryCode(country: Country) {   
        if (uiModel.country != country) {  
            uiModel = uiModel.copy(country = country)  
        }   
        // The imported TextView extension, which leaves an empty field as it is: MTSEditText's own
        // clearText would announce a change to the validators, and an untouched form showed its error.
        (editTextAreaCode as TextView).clearText()  
        (editTextPhoneNumber as TextView).clearText()  
        // Clearing leaves the number field without a prefix to follow, so focus goes back to the
        // area code.
        if (editTextPhoneNumber.hasFocus()) {   
            editTextAreaCode.requestFocus()  
        }   
        if (!country.code.isNullOrEmpty() || !country.phoneCode.isNullOrEmpty()) {   
            // For example, code "TR" and phone code "90" give "TR (+90)".
            val formattedCountryCode = country.code + " (+" + country.phoneCode + ")"  
            editTextCountryCode.setText(formattedCountryCode)  
            // Only the exact code "TR" selects the Turkey filters, hints and area-code length;
            // every other non-empty country gets the international set with empty hints.
            if (!country.code.isNullOrEmpty() && country.code == "TR") {   
                countryTurkey = true  
                editTextAreaCode.filters = areaCodeFiltersTurkey  
                editTextPhoneNumber.filters = phoneNumberFiltersTurkey  
                editTextAreaCode.hint = getStringRes(R.string.passengerInformation_phoneNumberAreaCode_hintText)  
                editTextPhoneNumber.hint = getStringRes(R.string.passengerInformation_phoneNumber_hintText)  
                editTextFocusChanger.requiredTextLength = turkeyAreaCodeMaxLength  
            } else {   
                countryTurkey = false  
                editTextAreaCode.filters = areaCodeFiltersInternational  
                editTextPhoneNumber.filters = phoneNumberFiltersInternational  
                editTextAreaCode.hint = ""  
                editTextPhoneNumber.hint = ""  
                editTextFocusChanger.requiredTextLength = internationalAreaCodeMaxLength  
            }   
        } else {   
            // With both code and phone code empty, only the displayed text is cleared; filters,
            // hints and countryTurkey keep their previous values.
            editTextCountryCode.setText("")  
        }   
    }   
  
    fun setEditable(editable: Boolean) {   
        editTextPhoneNumber.setEditable(editable)  
        editTextAreaCode.setEditable(editable)  
        editTextCountryCode.setEditable(editable)  
        // Hiding the click consumer when not editable stops country selection clicks from reaching
        // onCountryCodeViewClick.
        frameLayoutAreaCodeClickConsumer.setVisible(editable)  
    }   
  
    override fun setEnabled(enabled: Boolean) {   
        super.setEnabled(enabled)  
        AnimationHelper2.setViewsEnabled(enabled, this)  
    }   
  
    // An empty string hides the error view while still setting its text.
    fun setError(errorText: String) {   
        textViewError.setVisible(errorText.isNotEmpty())  
        textViewError.setText(errorText)  
    }   
  
    // The underline's end margin reserves room for the remove icon only when it shows, and the
    // number field's right padding always reserves the clear icon. For example, with a remove
    // width of 40 px and a clear width of 32 px, the padding is 72 px when visible and 32 px when
    // hidden.
    fun setImageViewRemoveVisible(isVisible: Boolean) {   
        imageViewRemove.setVisible(isVisible)  
        val textInfoWidth = this.getDimensionPixelSize(R.dimen.remove_icon_width_includes_padding)  
        val layoutParams = viewUnderline.getLayoutParams() as LinearLayout.LayoutParams  
        layoutParams.setMarginEnd(if (isVisible) textInfoWidth else 0)  
        viewUnderline.setLayoutParams(layoutParams)  
        val clearIconWidth = this.getDimensionPixelSize(R.dimen.clear_icon_width_includes_padding)  
        editTextPhoneNumber.setPaddings(if (isVisible) (textInfoWidth + clearIconWidth) else (clearIconWidth), ConstraintSide.RIGHT)  
    }   
  
    fun setInfoButtonClickListener(listener: () -> Unit) {   
        imageViewInfo.setOnClickListener {   
            onInfoButtonClick(listener, it)  
        }   
    }   
  
    fun setInfoButtonVisibility(visible: Boolean) {   
        imageViewInfo.setVisibility(visible)  
    }   
  
    fun setLabel(label: String) {   
        textViewLabel.text = label  
    }   
  
    fun setPhoneNumberChangeListener(listener: (PhoneNumber) -> Unit) {   
        phoneNumberChangeListener = listener 
    }   
  
    fun setRequired(required: Boolean) {   
        this.required = required  
        textViewLabel.setRequired(required)  
    }   
  
    // The state must be the Bundle built by onSaveInstanceState, since it is cast without a check.
    // Restoring through the uiModel setter reapplies country and texts only when they differ from
    // the stored model.
    override fun onRestoreInstanceState(state: Parcelable) {   
        val bundle = state as Bundle  
        super.onRestoreInstanceState(bundle.getSuperState())  
        uiModel = bundle.getParcelable<Parcelable>("UI_MODEL") as PhoneNumber  
    }   
  
    // Reading uiModel here copies the current field texts into the saved model, so unsaved edits
    // survive restoration.
    override fun onSaveInstanceState(): Parcelable {   
        val bundle = Bundle()  
        val superState = super.onSaveInstanceState() as Parcelable  
        bundle.putSuperState(superState)  
        bundle.putParcelable("UI_MODEL", uiModel)  
        return bundle  
    }   
  
    // Reads the outer view's current appearance fields on each change, so values set by
    // applyAttributes take effect for later edits.
    private class TextAppearanceWatcher(private val editText: PGSEditText, private val phoneNumberView: PGSPhoneNumberView): SimpleTextWatcher() {  
        override fun afterTextChanged(editable: Editable?) {   
            val text = editable?.toString().orEmpty()  
            if (text.isBlank()) {   
                editText.setCustomTextAppearance(phoneNumberView.blankTextAppearance)  
                // In the blank state the hint takes the same color as the current text, so hint
                // and typed text look alike.
                editText.setHintTextColor(editText.getCurrentTextColor())  
            } else {   
                editText.setCustomTextAppearance(phoneNumberView.filledTextAppearance)  
            }   
        }   
    }   
  
    companion object {   
        /**
         * Declared as an extension inside the companion so it can reach the view's private
         * properties; the helper pairs the area-code and number fields.
         */
        private fun PGSPhoneNumberView.createEditTextFocusChanger(): RequiredLengthFocusHelper {  
            return RequiredLengthFocusHelper(editTextAreaCode, editTextPhoneNumber, turkeyAreaCodeMaxLength, enableFocusChanger)  
        }   
  
        /**
         * Focusing the area code after clearing also feeds the focus stream that drives the clear
         * icon.
         */
        private fun PGSPhoneNumberView.onClearTextClick(view: View) {   
            clearEditTexts()  
            editTextAreaCode.requestFocus()  
        }   
  
        private fun PGSPhoneNumberView.isAreaCodeFocusedForFilter(text: CharSequence): Boolean {   
            return !isEmpty() && editTextAreaCode.hasFocus()  
        }   
  
        /**
         * True when either field has focus and at least one holds text; the focus parameter comes
         * from the area-code field.
         */
        private fun PGSPhoneNumberView.isAreaCodeFocusOrChanged(isFocused: Boolean): Boolean {   
            return (isFocused || editTextPhoneNumber.hasFocus()) && !isEmpty()  
        }   
  
        private fun PGSPhoneNumberView.isPhoneNumberFocusedForFilter(text: CharSequence): Boolean {   
            return !isEmpty() && editTextPhoneNumber.hasFocus()  
        }   
  
        private fun PGSPhoneNumberView.isPhoneNumberFocusOrChanged(isFocused: Boolean): Boolean {   
            return ((isFocused || editTextAreaCode.hasFocus()) && !isEmpty())  
        }   
  
        private fun PGSPhoneNumberView.updateClearIconVisibility(visible: Boolean) {   
            imageViewClearText.setVisible(visible)  
        }   
  
        /**
         * The blank check runs before the focus test but is used only on gaining focus. If the
         * number field gains focus while the area code is blank, its cursor is hidden and focus
         * returns to the start of the area code; otherwise the cursor is shown again.
         */
        private fun PGSPhoneNumberView.onAreaCodeFocusChanged(isFocus: Boolean) {   
            val isAreaCodeBlank = editTextAreaCode.text?.isBlank().isTrue()  
            if (!isFocus) {   
                return  
            }   
            editTextPhoneNumber.isCursorVisible = isAreaCodeBlank.not()  
            if (isAreaCodeBlank) {   
                editTextAreaCode.requestFocus()  
                editTextAreaCode.setSelection(0)  
            }   
        }   
  
        private fun PGSPhoneNumberView.onInfoButtonClick(listener: () -> Unit, view: View) {   
            listener.invoke()  
        }   
  
        /**
         * Clicks are ignored while the view is disabled, so setEnabled(false) also blocks country
         * selection and removal.
         */
        private fun PGSPhoneNumberView.onCountryCodeViewClick(view: View) {   
            if (isEnabled()) {   
                countryCodeSelectionListener.invoke(this)  
            }   
        }   
  
        private fun PGSPhoneNumberView.onRemoveViewClick(view: View) {   
            if (isEnabled()) {   
                removeActionListener.invoke(this)  
            }   
        }   
    }   
}
