/*
 * Validates a phone number split across an area-code field and a number field. Turkey gets a fixed
 * area-code pattern and a length check, and other countries get length ranges taken from
 * resources. init hands two pipelines to disposables: one validates once both fields have lost
 * focus, and the other revalidates from both edit texts. Both call validateAndShowError without
 * forcing, so they show errors only when neither field has focus.
 */
package app.validation

import android.view.View
import androidx.annotation.StringRes
import animation.isVisible
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.rx.FocusObservableFactory
import app.rx.ShareInfoAction
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView
import com.renbefen.pegasus.R
import java.util.regex.Pattern

class PhoneNumberValidation(
        private val phoneView: PGSPhoneNumberView,
        private val errorText: String) : ValidatableField() {

    /**
     * The resource is resolved to text once, when the validation is built.
     */
    constructor(view: PGSPhoneNumberView, @StringRes errorStringRes: Int) : this(view, errorText = LocalizedStrings.getString(errorStringRes))

    private val triggers: oa0.h_2<ShareInfoAction> = lk.d_2.b(phoneView.editTextAreaCode).I()
            .u(lk.d_2.b(phoneView.editTextPhoneNumber).I())
            .s { ShareInfoAction.TRIGGER }

    private val turkeyPattern = Pattern.compile("5[0-9]{2}")
    private val disposables = sa0.a_2()

    override fun isValid(showError: Boolean): Boolean {
        return if (phoneView.isVisible() && enabled) {
            validateAndShowError(showError, showError)
        } else {
            true
        }
    }

    override val view: View get() = phoneView

    override fun hideError() {
        phoneView.clearError()
    }

    override fun clear() {
        disposables.e()
    }

    init {
        // Validate the first time both fields are left without focus
        disposables.d(
                oa0.h_2.d(
                        FocusObservableFactory.create(phoneView.editTextAreaCode)
                                .m { !it && !phoneView.editTextPhoneNumber.hasFocus() },
                        FocusObservableFactory.create(phoneView.editTextPhoneNumber)
                                .m { !it && !phoneView.editTextAreaCode.hasFocus() }
                ) { areaCodeBlurred: Boolean, phoneNumberBlurred: Boolean -> areaCodeBlurred && phoneNumberBlurred }
                        .z(1)
                        .A { validateAndShowError(false) }
        )

        disposables.d(
                lk.d_2.b(phoneView.editTextAreaCode).I()
                        .u(lk.d_2.b(phoneView.editTextPhoneNumber).I())
                        .A { validateAndShowError(false) }
        )
    }

    override val changes: io.reactivex.Observable<ShareInfoAction> get() = triggers

    fun isValidPhoneNumber(): Boolean {
        if (phoneView.countryTurkey) {
            // The area code must be 5 followed by exactly two digits, so 532 passes while 212 or
            // 5321 fails.
            if (!turkeyPattern.matcher(phoneView.areaCodeText).matches()) {
                return false
            }
            val maxLength = ResourceUtils.getIntValue(R.integer.phone_number_turkey_max_length)
            // The number must be at least as long as the Turkey maximum length; longer input is
            // not rejected here.
            if (phoneView.phoneNumberText.length < maxLength) {
                return false
            }
        } else {
            with(ResourceUtils) {
                val areaCodeMinLength = getIntValue(R.integer.phone_number_international_area_code_min_length)
                val areaCodeMaxLength = getIntValue(R.integer.phone_number_international_area_code_max_length)
                val phoneNumberMinLength = getIntValue(R.integer.phone_number_international_min_length)
                val phoneNumberMaxLength = getIntValue(R.integer.phone_number_international_max_length)

                val areaCodeLength = phoneView.areaCodeText.length
                val phoneNumberLength = phoneView.phoneNumberText.length

                // Both lengths are checked against inclusive bounds, so a length equal to the
                // minimum or the maximum passes.
                if (areaCodeLength < areaCodeMinLength || areaCodeLength > areaCodeMaxLength || phoneNumberLength < phoneNumberMinLength || phoneNumberLength > phoneNumberMaxLength) {
                    return false
                }
            }
        }

        return true
    }

    fun validateAndShowError(@Suppress("SameParameterValue") force: Boolean, showError: Boolean = true): Boolean {
        val isValidPhone = isValidPhoneNumber()

        // With validateWhenEmpty off, a partly filled number counts as valid. Either way, a pass
        // clears the shown error.
        return if ((!validateWhenEmpty && isAnyFieldEmpty()) || isValidPhone) {
            phoneView.setError("")
            true
        } else {
            // The error is shown only when showError is set and either force is set or neither
            // field has focus, so typing doesn't flag the number mid-entry.
            if (showError && (force || !phoneView.editTextAreaCode.hasFocus() && !phoneView.editTextPhoneNumber.hasFocus())) {
                phoneView.setError(errorText)
            }
            false
        }
    }

    /**
     * Null text counts as empty.
     */
    private fun isAnyFieldEmpty(): Boolean = phoneView.editTextAreaCode.text.isNullOrEmpty() || phoneView.editTextPhoneNumber.text.isNullOrEmpty()

}
