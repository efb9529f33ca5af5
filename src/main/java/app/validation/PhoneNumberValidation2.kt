/*
 * Validates a phone input split into area code and number fields, and shows or clears an error on
 * the shared view. Edits to either field, and focus leaving both fields, rerun validateFields
 * unforced, while isValid runs it for the form. Subscriptions made in init sit in one
 * CompositeDisposable that clear releases.
 */
package app.validation

import android.view.View
import animation.isVisible
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.rx.FocusObservableFactory
import app.rx.ShareInfoAction
import app.util4.isNotNullOrEmpty
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberViewV2
import com.renbefen.pegasus.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import rx.widget.text
import java.util.regex.Pattern

class PhoneNumberValidation2(
    private val phoneView: PGSPhoneNumberViewV2,
    private val invalidErrorText: String = "",
    private val emptyErrorText: String = ""
) : ValidatableField() {

    /**
     * Emits TRIGGER for each edit to either field, skipping the text each field reports on
     * subscribe.
     */
    override val changes = phoneView.editTextAreaCode.text().skipInitialValue()
        .mergeWith(phoneView.editTextPhoneNumber.text().skipInitialValue())
        .map { ShareInfoAction.TRIGGER }

    private val areaCodePattern = Pattern.compile("5[0-9]{2}")

    private val disposables = CompositeDisposable()

    /**
     * Passes the resolved resource as invalidErrorText and leaves emptyErrorText at its default.
     */
    constructor(view: PGSPhoneNumberViewV2, errorStringRes: Int) : this(view, LocalizedStrings.getString(errorStringRes))

    init {
        // Each filter passes a focus-lost value only while the other field is unfocused too, so a
        // combined true means focus has left the pair; skip(1) drops the first pairing.
        Observable.combineLatest(
            FocusObservableFactory
                .create(phoneView.editTextAreaCode)
                .filter(::isPhoneNumberUnfocused),
            FocusObservableFactory
                .create(phoneView.editTextPhoneNumber)
                .filter(::isAreaCodeUnfocused),
            ::bothTrue
        )
            .skip(1)
            .subscribe(::onFocusLost)
            .apply { disposables.add(this) }

        phoneView.editTextAreaCode.text()
            .skipInitialValue()
            .mergeWith(
                phoneView.editTextPhoneNumber.text()
                    .skipInitialValue()
            ).subscribe(::onTextChanged)
            .apply { disposables.add(this) }
    }

    private fun isPhoneNumberUnfocused(it: Boolean): Boolean = !it && !(phoneView.editTextPhoneNumber.hasFocus())

    private fun isAreaCodeUnfocused(it: Boolean): Boolean = !it && !(phoneView.editTextAreaCode.hasFocus())

    private fun bothTrue(t1: Boolean, t2: Boolean): Boolean = t1 && t2

    private fun onFocusLost(b: Boolean) {
        validateFields(false)
    }

    /**
     * True only when both fields are empty; showError uses it to choose the empty-field message.
     */
    private fun areFieldsValid() = phoneView.editTextAreaCode.textAsString.isEmpty() && phoneView.editTextPhoneNumber.textAsString.isEmpty()

    private fun hasInvalidField() = !phoneView.editTextAreaCode.textAsString.isEmpty() || !phoneView.editTextPhoneNumber.textAsString.isEmpty()

    private fun onTextChanged(charSequence: CharSequence) {
        validateFields(false)
    }

    /**
     * With validateWhenEmpty off and both fields empty, the check is skipped and any error is
     * cleared; a failing number returns false, and shows the error only if showError is set.
     */
    private fun validateFields(force: Boolean, showError: Boolean = true): Boolean {

        if (validateWhenEmpty || hasInvalidField()) {
            if (!isPhoneNumberValid()) {
                if (showError) {
                    showError(force)
                }
                return false
            }
        }
        hideError()
        return true
    }

    fun isPhoneNumberValid(): Boolean {
        // For Turkey the area code must fully match 5 followed by two digits, so 532 passes while
        // 212 or 53 fails, and the number's length must reach the phone_number_turkey_max_length
        // resource.
        if (phoneView.countryTurkey) {
            if (!areaCodePattern.matcher(phoneView.getAreaCodeText())
                    .matches()
            ) {
                return false
            } else if (phoneView.getPhoneNumberText().length < ResourceUtils
                    .getIntValue(R.integer.phone_number_turkey_max_length)
            ) {
                return false
            }
        } else {
            // Elsewhere both parts need lengths within inclusive bounds read from resources.
            val minAreaCodeLength = ResourceUtils
                .getIntValue(R.integer.phone_number_international_area_code_min_length)
            val maxAreaCodeLength = ResourceUtils
                .getIntValue(R.integer.phone_number_international_area_code_max_length)
            val minPhoneNumberLength = ResourceUtils
                .getIntValue(R.integer.phone_number_international_min_length)
            val maxPhoneNumberLength = ResourceUtils
                .getIntValue(R.integer.phone_number_international_max_length)

            val areaCodeTextLength = phoneView.getAreaCodeText().length
            val phoneNumberTextLength = phoneView.getPhoneNumberText().length

            if (areaCodeTextLength < minAreaCodeLength || areaCodeTextLength > maxAreaCodeLength
                || phoneNumberTextLength < minPhoneNumberLength || phoneNumberTextLength > maxPhoneNumberLength
            ) {
                return false
            }
        }
        return true
    }

    fun showError(force: Boolean) {
        // When not forced, a focused field stops the invalid message from being set while typing,
        // though an error already shown stays.
        val focused = !force && (phoneView.editTextAreaCode.hasFocus() || phoneView.editTextPhoneNumber.hasFocus())
        if (areFieldsValid() && emptyErrorText.isNotNullOrEmpty()) {
            phoneView.setError(emptyErrorText)
        } else if (areFieldsValid() || !focused) {
            phoneView.setError(invalidErrorText)
        }
    }

    override val view: View
        get() = phoneView

    override fun isValid(showError: Boolean): Boolean {
        return if (phoneView.isVisible && enabled) {
            // showError doubles as force, so a form check shows the error even in a focused field.
            validateFields(showError, showError)
        } else {
            true
        }
    }

    override fun hideError() {
        phoneView.clearErrorText()
    }

    override fun clear() {
        disposables.clear()
    }
}
