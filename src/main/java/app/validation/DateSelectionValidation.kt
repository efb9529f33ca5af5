/*
 * Validates a date selection view against an ordered list of date rules and writes the first
 * failing rule's error text into the view's input layout. Registering as the view's listener in
 * init makes every date change revalidate with errors shown. isValid revalidates on demand and
 * lets the caller choose whether errors appear.
 */
package app.validation

import android.view.View
import animation.isVisible
import app.date.DateWrapper
import app.rx.ShareInfoAction
import com.lorberix.mea.pegasus.ui.common.PGSDateSelectionView
import text.validation.DateValidationRule

class DateSelectionValidation(private val dateSelectionView: PGSDateSelectionView) : ValidatableField(), PGSDateSelectionView.DateSelectionListener {

    private val triggers: oa0.h_2<ShareInfoAction> = lk.d_2.a(dateSelectionView.editText).s { ShareInfoAction.TRIGGER }
    private val rules: ArrayList<DateValidationRule> = ArrayList<DateValidationRule>()

    init {
        dateSelectionView.addListener(this)
    }

    fun addRule(dateValidationRule: DateValidationRule): DateSelectionValidation {
        rules.add(dateValidationRule)
        return this
    }

    override fun onDateChanged(view: PGSDateSelectionView, dateWrapper: DateWrapper) {
        validateDate(view, dateWrapper)
    }

    override fun isValid(showError: Boolean): Boolean {
        // A hidden view counts as valid without running any rule.
        return if (!dateSelectionView.isVisible()) {
            true
        } else {
            validateDate(dateSelectionView, dateSelectionView.dateWrapper, showError)
        }
    }

    override val view: View get() = dateSelectionView

    override fun hideError() {
        dateSelectionView.textInputLayout.error = ""
        dateSelectionView.textInputLayout.isErrorEnabled = false
    }

    override fun clear() {
    }

    override val changes: io.reactivex.Observable<ShareInfoAction> get() = triggers

    fun validateDate(view: PGSDateSelectionView, dateWrapper: DateWrapper, showError: Boolean = true): Boolean {
        // Rules run in the order they were added and stop at the first failure, so only that
        // rule's text is shown. When all rules pass, any earlier error is cleared even if
        // showError is false.
        rules.forEach { rule ->
            if (!rule.isValid(dateWrapper)) {
                if (showError) {
                    dateSelectionView.textInputLayout.run {
                        isErrorEnabled = true
                        error = rule.getErrorText()
                    }
                }

                return false
            }
        }

        dateSelectionView.textInputLayout.run {
            error = ""
            isErrorEnabled = false
        }

        return true
    }

}
