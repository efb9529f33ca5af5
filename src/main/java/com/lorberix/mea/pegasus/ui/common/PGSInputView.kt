package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import animation.clearText
import animation.getStringRes
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.InputViewUIModel
import app.flow2.SimpleTextWatcher
import app.util4.superState
import butterknife.ButterKnife
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputLayout
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

/**
 * The first-generation input field (PGSInputViewV2 is the newer one): a label over an EditText in
 * a TextInputLayout, an optional compound image and a clear icon. Its views are bound by
 * PGSInputView_ViewBinding; an error shows in the TextInputLayout under the field.
 */
open class PGSInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var clearAllIconEnabled: Boolean = true,
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var textViewLabel: PGSTextView

    lateinit var textInputLayout: PGSTextInputLayout

    lateinit var imageViewCompound: PGSImageView

    lateinit var imageViewClear: PGSImageView

    lateinit var frameLayoutClickConsumer: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_input_field, this, true)
        ButterKnife.bind(this, this)
        imageViewClear.setOnClickListener { clearText() }
        // A field whose layout gives no hint shows the default one.
        if (editText.hint.isNullOrEmpty()) {
            editText.hint = defaultHint
        }
    }

    /** The input type the layout gave the field; typeOriginal returns to it. */
    private val originalInputType: Int = editText.inputType

    /** The hint shown when the layout gives none. */
    open val defaultHint: String
        get() = getStringRes(R.string.general_hintText_label)

    /** The cast fails if the layout's edit text is not a PGSEditText. */
    val editText: PGSEditText
        get() = textInputLayout.editText as PGSEditText

    /** The field's text; "" when empty. */
    @get:JvmName("textValue")
    val text: String
        get() = editText.text?.toString().orEmpty()

    fun getText(): String = text

    fun setText(text: String?) {
        editText.setText(text)
    }

    val isErrorEnabled: Boolean
        get() = textInputLayout.error != null

    /** The error under the field; null hides it. */
    var error: CharSequence?
        get() = textInputLayout.error
        set(value) {
            textInputLayout.error = value
            textInputLayout.isErrorEnabled = value != null
        }

    fun setCustomError(message: String) {
        error = message
    }

    fun hideError() {
        error = null
    }

    fun clearError() = hideError()

    /** Empties the field and drops its error. */
    fun clearText() {
        editText.clearText()
        hideError()
    }

    open fun reset() = clearText()

    fun setLabel(label: String) {
        textViewLabel.setTextKeepBounds(label)
        textViewLabel.setVisible(label.isNotEmpty())
    }

    /** Labels the field for a HES code, typed in capitals. */
    fun setHesCodeLabel() {
        setLabel(getStringRes(R.string.passengerInformationScreen_hesCode_label))
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
    }

    /** Returns the field to the input type its layout gave it. */
    fun typeOriginal() {
        editText.inputType = originalInputType
    }

    @get:JvmName("labelText")
    @set:JvmName("labelTextTo")
    var label: String
        get() = textViewLabel.text?.toString().orEmpty()
        set(value) = setLabel(value)

    /** Names the edit text for accessibility services and UI tests. */
    var editTextContentDescription: CharSequence?
        get() = editText.contentDescription
        set(value) {
            editText.contentDescription = value
        }

    open fun setEditable(editable: Boolean) {
        editText.setEditable(editable)
        imageViewClear.setVisible(clearAllIconEnabled && editable && editText.hasFocus() && text.isNotEmpty())
    }

    /** Shows a fixed value the user cannot change; null or blank text leaves the field as it is. */
    open fun setNonEditableText(text: String?) {
        if (!text.isNullOrBlank()) {
            setText(text)
            setEditable(false)
        }
    }

    /** When set, a disabled field keeps its text input layout (and the error in it) at full alpha. */
    private var disableAlphaForTextInputLayout = false

    fun setDisableAlphaForTextInputLayout(disable: Boolean) {
        disableAlphaForTextInputLayout = disable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (disableAlphaForTextInputLayout) {
            AnimationHelper2.setViewsEnabled(enabled, editText, textViewLabel)
        } else {
            AnimationHelper2.setViewsEnabled(enabled, editText, textViewLabel, textInputLayout)
        }
    }

    /**
     * Hides the typed text behind the field's show/hide toggle, which takes the clear icon's
     * place.
     */
    fun setPasswordMode() {
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        clearAllIconEnabled = false
        imageViewClear.setVisible(false)
    }

    /**
     * Shows the model's text, label, hint and text appearance; digits (a string resource of the
     * allowed characters) and maxLength apply only when they are not -1.
     */
    fun bind(model: InputViewUIModel) {
        setText(model.text)
        setLabel(model.label)
        editText.hint = model.hint
        TextViewCompat.setTextAppearance(editText, model.textAppearanceResId)
        if (model.digits != -1) {
            editText.keyListener = DigitsKeyListener.getInstance(getStringRes(model.digits))
        }
        if (model.maxLength != -1) {
            editText.addFilter(InputFilter.LengthFilter(model.maxLength))
        }
    }

    /**
     * Sets up the clear icon: shown while the field has focus and text (and clearing is enabled),
     * kept in step as the text and the focus change.
     */
    fun initialize() {
        editText.addOnFocusChangeListener { _, _ -> refresh() }
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refresh()
            }
        })
        refresh()
    }

    /** Brings the clear icon in line with the current text, focus and editability. */
    fun refresh() {
        imageViewClear.setVisible(
            clearAllIconEnabled && editText.isEnabled && editText.hasFocus() && text.isNotEmpty()
        )
    }

    /** Hands the field's current focus state to its focus listeners, as a focus change would. */
    fun refreshFocusState() {
        editText.onFocusChangeListener?.onFocusChange(editText, editText.hasFocus())
    }

    /** No cut, copy or paste menu opens on the field, neither over a selection nor at the cursor. */
    fun disableCopyPaste() {
        val noMenu = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) = Unit
        }
        editText.customSelectionActionModeCallback = noMenu
        editText.customInsertionActionModeCallback = noMenu
    }

    fun setDrawableClickListener(listener: (View?) -> Unit) {
        imageViewCompound.setOnClickListener { listener(it) }
    }

    override fun onSaveInstanceState(): Parcelable? = Bundle().apply {
        superState = super.onSaveInstanceState()
        putString(KEY_TEXT, text)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.superState)
        setText(bundle.getString(KEY_TEXT))
    }

    companion object {
        private const val KEY_TEXT = "KEY_TEXT"
    }
}
