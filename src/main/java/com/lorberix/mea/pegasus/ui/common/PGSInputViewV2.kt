/*
 * A composite input field that groups a label, a Material text input layout with its edit text, a
 * clear button, a left compound image and feedback and error views, all taken from one inflated
 * binding. When XML attributes are given, readAttributes configures everything during
 * construction. It wires either a password toggle end icon or a custom clear icon, never both, and
 * it switches the text style between active and inactive depending on whether the text is blank.
 * Error state lives in isErrorEnabled: assigning validationError turns it on, and resetError or a
 * clear click turns it off. It also decides which clear drawable is shown. Saved instance state
 * holds only the edit text content, wrapped in a Bundle around the superclass state.
 */
package com.lorberix.mea.pegasus.ui.common

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import animation.getStringRes
import com.lorberix.mea.pegasus.ui.common.setImageSize
import animation.setTextKeepBounds
import animation.setVisible
import app.flow2.MaskCharSource
import app.flow2.MaskedTransformationMethod
import app.flow2.SimpleTextWatcher
import androidx.core.content.ContextCompat
import app.localization.LocalizationHelper
import com.renbefen.pegasus.R.styleable as PGSPhoneNumberViewStyleable
import app.styling.EditTextStyler
import app.text2.InputFilters
import app.ui.binding.InputFieldBinding
import app.util4.superState
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.textChanges
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

/**
 * The clearAllIconEnabled constructor value is only a default: readAttributes replaces it with the
 * XML attribute when attributes are present.
 */
open class PGSInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var clearAllIconEnabled: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the layout directly into this FrameLayout, so the binding's views become this
     * view's children.
     */
    val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this)

    val textViewLabel: PGSTextView = binding.label

    val imageViewCompound = binding.compoundImage

    val frameLayoutClickConsumer: FrameLayout = binding.clickConsumer

    /**
     * The cast fails with ClassCastException if the layout's edit text is not a PGSEditText; the
     * first access happens inside readAttributes during construction.
     */
    val editText by lazy { binding.textInputLayout.editText as PGSEditText }

    val imageViewClear: PGSImageView = binding.clearImage

    val feedbackMessage = binding.feedbackMessage

    val feedbackIcon = binding.feedbackImage

    /**
     * Selects the red cross drawable in updateClearIconImage; setError sets it to true, while
     * resetError and the clear icon click set it back to false.
     */
    var isErrorEnabled: Boolean = false

    /**
     * Read only in readAttributes to decide which end icon wiring is installed; assigning it later
     * does not rewire anything.
     */
    var passwordToggleEnabled: Boolean = false

    var required: Boolean = false
        set(value) {
            field = value
            binding.label.setRequired(value)
        }

    val text: String
        get() = editText.textAsString

    /**
     * Applied while the text is non-blank, and textAppearanceInactive while it is blank; both can
     * be overridden by XML attributes before any text is styled.
     */
    private var textAppearanceActive = R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase

    private var textAppearanceInactive = R.style.PGSTextAppearance_BodyText_RobotoBold_Grey400

    /**
     * Any assignment, including an empty string, goes through setError and enables error state; an
     * empty value only hides the message view.
     */
    var validationError: String = ""
        set(value) {
            field = value
            setError(value)
        }

    val textInputLayout: PGSTextInputLayoutV2
        get() = binding.textInputLayout

    /**
     * Used as the hint whenever the hint attribute is missing or fails
     * LocalizationHelper.isValidText; subclasses may override it.
     */
    open val defaultHint: String
        get() = getStringRes(R.string.general_hintText_label)

    init {
        // Runs from the base class constructor, so overrides of open members such as defaultHint
        // or setEditable run before a subclass's own properties are initialized.
        readAttributes(attrs)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    private fun updateClearIconImage() {
        val imageSrc = if (isErrorEnabled) {
            R.drawable.ic_red_cross
        } else {
            R.drawable.ic_filled_medium_cross
        }
        imageViewClear.setImageResource(imageSrc)
    }

    open fun clearEditText() {
        editText.clearText()
    }

    fun resetError() {
        isErrorEnabled = false
        updateClearIconImage()
        binding.errorMessage.setTextKeepBounds("")
    }

    fun clearFeedback() {
        binding.feedbackMessage.text = ""
        binding.feedbackMessage.setVisible(false)
        binding.feedbackImage.setVisible(false)
    }

    /**
     * Shows the message only when it is non-empty. It removes any end icon and shows the clear
     * image only if there is text. Feedback is cleared so that feedback and error are never
     * displayed together.
     */
    private fun setError(errorText: String) = with(binding) {
        errorMessage.setVisible(errorText.isNotEmpty())
        errorMessage.text = errorText
        isErrorEnabled = true

        textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        textInputLayout.endIconDrawable = null

        // isErrorEnabled is always true at this point, so visibility here depends only on whether
        // the field has text.
        clearImage.setVisible(!editText.isEmpty() && isErrorEnabled)
        updateClearIconImage()
        clearFeedback()
    }

    /**
     * Starts with no end icon. RxBinding's textChanges emits the current text on subscribe, so the
     * password toggle is installed at once, and again on any later change that finds the mode
     * reset to none, for example after setError.
     */
    private fun setupEndIcon() {
        textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        textInputLayout.endIconDrawable = null
        binding.clearImage.setOnClickListener {
            clearAndReset()
        }
        editText.textChanges().subscribe {
            // Switch to the password toggle once text is typed, unless an error replaced the icon
            if (textInputLayout.endIconMode == TextInputLayout.END_ICON_NONE) {
                textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                textInputLayout.isEndIconCheckable = true
                textInputLayout.endIconDrawable =
                    ContextCompat.getDrawable(context, R.drawable.show_password_icon)
                binding.clearImage.setVisible(false)
            }
            // Hides the toggle while the field is empty. For example, "" hides it and "a" shows
            // it.
            textInputLayout.isEndIconVisible = it.isNotEmpty()
        }
    }

    /**
     * Clears the text before resetting the error, then hides the clear image explicitly, whatever
     * the text watchers did in between.
     */
    private fun clearAndReset() = with(binding) {
        clearEditText()
        resetError()
        clearImage.setVisible(false)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Assumes the state is the Bundle built by onSaveInstanceState; any other Parcelable fails
        // the cast.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.superState)
        // setText here fires the text watchers, so icon visibility and text appearance follow the
        // restored text.
        editText.setText(bundle.getString(KEY_TEXT))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val parcelable = super.onSaveInstanceState() as Parcelable
        bundle.superState = parcelable
        bundle.putString(KEY_TEXT, editText.textAsString)
        return bundle
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Without attributes nothing is configured. There is no label handling, no end or clear
        // icon wiring and no appearance watcher.
        if (attrs == null) return

        val typedArray =
            context.obtainStyledAttributes(attrs, PGSPhoneNumberViewStyleable.PGSInputViewV2)

        (typedArray.getBoolean(R.styleable.PGSInputViewV2_pinputv2_isInputEditable, true))
            .let { if (!it) setEditable(it) }

        EditTextStyler.applyAttributes(editText, attrs)

        // A missing label resource (0) hides the label view entirely.
        typedArray.getResourceId(R.styleable.PGSInputViewV2_pinputv2_labelText, 0)
            .let {
                if (it != 0) {
                    textViewLabel.text = getStringRes(it)
                    textViewLabel.setVisible(true)
                } else {
                    textViewLabel.setVisible(false)
                }
            }

        clearAllIconEnabled = typedArray.getBoolean(
            R.styleable.PGSInputViewV2_pinputv2_isClearAllIconEnabled,
            clearAllIconEnabled
        )

        passwordToggleEnabled = typedArray.getBoolean(
            R.styleable.PGSInputViewV2_pinputv2_isPasswordToggleEnabled,
            passwordToggleEnabled
        )

        if (passwordToggleEnabled) {
            setupEndIcon()
        } else {
            binding.textInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
            binding.textInputLayout.endIconDrawable = null
        }

        // Must be set before applyEditTextAttributes, which sets counterMaxLength only when the
        // counter is already enabled.
        binding.textInputLayout.isCounterEnabled = typedArray.getBoolean(
            R.styleable.PGSInputViewV2_pinputv2_isCounterEnabled,
            false
        )

        // The clear icon is wired only without the password toggle, so the two never share the end
        // of the field.
        if (clearAllIconEnabled && !passwordToggleEnabled) {
            setupClearIcon()
        }

        typedArray.getResourceId(R.styleable.PGSInputViewV2_pinputv2_compoundDrawableLeft, 0)
            .let {
                if (it != 0) {
                    imageViewCompound.setImageResource(it)
                    imageViewCompound.setVisible(true)
                }
            }

        typedArray.getDimensionPixelSize(R.styleable.PGSInputViewV2_pinputv2_compoundImageSize, 0)
            .let {
                if (it != 0) {
                    imageViewCompound.setImageSize(it)
                }
            }

        // Appearances are read first because applyEditTextAttributes immediately applies
        // textAppearanceInactive. The watcher is added last, so text set from attributes does not
        // trigger a style switch by itself.
        applyTextAppearances(typedArray)
        applyEditTextAttributes(typedArray)
        setupAppearanceWatcher()

        // Set after the other attributes; the setter forwards the flag to the label.
        required = typedArray.getBoolean(R.styleable.PGSInputViewV2_pinputv2_isRequired, false)

        // The TypedArray must be recycled after its last read and not used afterwards.
        typedArray.recycle()
    }

    fun setDrawableClickListener(listener: (View?) -> Unit) {
        imageViewCompound.setOnClickListener { listener(it) }
    }

    open fun setEditable(editable: Boolean) {
        editText.setEditable(editable)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        AnimationHelper2.setViewsEnabled(enabled, editText, textViewLabel, textInputLayout)
    }

    fun setLabel(label: String) {
        textViewLabel.setTextKeepBounds(label)
    }

    /**
     * Null or blank text is ignored and leaves editability unchanged; otherwise the text is set
     * first and the field is then locked.
     */
    open fun setNonEditableText(text: String?) {
        if (!text.isNullOrBlank()) {
            editText.setText(text)
            setEditable(false)
        }
    }

    /**
     * The clear icon is visible only when the edit text has focus and non-empty text. Both the
     * focus listener and the text watcher re-evaluate this and refresh the drawable for the
     * current error state.
     */
    private fun setupClearIcon() {
        // Clearing here also drops the error flag so that the icon returns to the normal cross.
        imageViewClear.setOnClickListener {
            editText.clearText()
            isErrorEnabled = false
            updateClearIconImage()
        }
        editText.addOnFocusChangeListener { view, hasFocus ->
            val text = editText.text
            imageViewClear.setVisible(hasFocus && !text.isNullOrEmpty())
            updateClearIconImage()
        }
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString().orEmpty()
                imageViewClear.setVisible(text.isNotEmpty() && editText.hasFocus())
                updateClearIconImage()
            }
        })
    }

    private fun applyEditTextAttributes(typedArray: TypedArray) {
        typedArray.getResourceId(R.styleable.PGSInputViewV2_pinputv2_text_id, 0).let {
            if (it != 0) {
                editText.id = it
            }
        }

        // A value of 0 means the attribute was not set, so the edit text keeps its own IME
        // options.
        typedArray.getInt(R.styleable.PGSInputViewV2_android_imeOptions, 0).let {
            if (it != 0) {
                editText.imeOptions = it
            }
        }

        // Always assigned, defaulting to plain text, so any input type set earlier on the edit
        // text is replaced.
        editText.inputType = typedArray.getInt(
            R.styleable.PGSInputViewV2_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )

        editText.isLongClickable = typedArray.getBoolean(
            R.styleable.PGSInputViewV2_pinputv2_text_isLongClickable,
            true
        )

        typedArray.getResourceId(R.styleable.PGSInputViewV2_pinputv2_text_hint, 0)
            .let { getStringRes(it) }
            .let {
                // The resolved hint is used only if it passes LocalizationHelper.isValidText,
                // otherwise defaultHint is used.
                if (LocalizationHelper.isValidText(it)) editText.hint = it
                else editText.hint = defaultHint
            }
        editText.setCustomTextAppearance(textAppearanceInactive)
        // Gives the hint the same color as the inactive text appearance just applied.
        editText.setHintTextColor(editText.currentTextColor)

        typedArray.getResourceId(R.styleable.PGSInputViewV2_pinputv2_text_value, 0)
            .let { getStringRes(it) }
            .let { if (LocalizationHelper.isValidText(it)) editText.setText(it) }

        // For example, maxLength 10 adds LengthFilter(10), and the counter shows n/10 only if
        // counter display was enabled earlier.
        typedArray.getInteger(R.styleable.PGSInputViewV2_pinputv2_text_maxLength, 0)
            .let {
                if (it > 0) {
                    editText.addFilters(InputFilter.LengthFilter(it))
                    if (binding.textInputLayout.isCounterEnabled) {
                        binding.textInputLayout.counterMaxLength = it
                    }
                }
            }

        // A null or empty string adds no filter; otherwise only the listed characters are
        // accepted.
        typedArray.getString(R.styleable.PGSInputViewV2_pinputv2_text_allowedChars)
            .let {
                if (it.isNullOrEmpty()) it
                else editText.addFilters(InputFilters.allowOnly(it))
            }

        // The default of -1 leaves the text unmasked. 0 masks with large dots and 1 with bullets,
        // while any other value is ignored.
        typedArray.getInt(R.styleable.PGSInputViewV2_pinputv2_maskedType, -1)
            .let {
                when (it) {
                    0 -> editText.transformationMethod =
                        MaskedTransformationMethod(MaskCharSource.UNI_CHAR_LARGE_DOT)
                    1 -> editText.transformationMethod =
                        MaskedTransformationMethod(MaskCharSource.UNI_CHAR_BULLET)
                }
            }
    }

    private fun setupAppearanceWatcher() {
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString().orEmpty()
                // Whitespace-only text such as "  " counts as blank and keeps the inactive
                // appearance, with the hint color matched to it.
                if (value.isBlank()) {
                    editText.setCustomTextAppearance(textAppearanceInactive)
                    editText.setHintTextColor(editText.currentTextColor)
                } else {
                    editText.setCustomTextAppearance(textAppearanceActive)
                }
            }
        })
    }

    private fun applyTextAppearances(typedArray: TypedArray) {
        // The label appearance is applied immediately, unlike the active and inactive styles,
        // which are stored for later use.
        typedArray.getResourceId(
            R.styleable.PGSInputViewV2_pinputv2_text_labelAppearance,
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
        ).also {
            textViewLabel.setCustomTextAppearance(it)
        }

        textAppearanceActive = typedArray.getResourceId(
            R.styleable.PGSInputViewV2_pinputv2_text_activeAppearance,
            textAppearanceActive
        )

        textAppearanceInactive = typedArray.getResourceId(
            R.styleable.PGSInputViewV2_pinputv2_text_inactiveAppearance,
            textAppearanceInactive
        )

        binding.textInputLayout.setErrorTextAppearance(
            typedArray.getResourceId(
                R.styleable.PGSInputViewV2_pinputv2_text_errorAppearance,
                R.style.PGSTextAppearance_Validation_RobotoRegular_Error
            )
        )

        binding.feedbackMessage.setCustomTextAppearance(
            typedArray.getResourceId(
                R.styleable.PGSInputViewV2_pinputv2_feedback_messageAppearance,
                R.style.PGSTextAppearance_Validation_RobotoRegular_Grey600
            )
        )
    }

    companion object {
        /**
         * The Bundle key under which onSaveInstanceState stores the edit text content and
         * onRestoreInstanceState reads it back.
         */
        private const val KEY_TEXT = "KEY_TEXT"
    }
}
