/*
 * Validates that a checkbox is ticked and reports failure only through the supplied errorAction.
 * hideError and clear do nothing, so showing and hiding that error is up to whoever supplies
 * errorAction.
 */
package app.validation

import android.view.View
import android.widget.CheckBox
import animation.isVisible
import app.rx.ShareInfoAction

class CheckBoxValidation(private val checkBox: CheckBox, private val errorAction: () -> Unit) : ValidatableField() {

    override fun isValid(showError: Boolean): Boolean {
        // A hidden or disabled checkbox never blocks validation.
        return if (checkBox.isVisible() && enabled) {
            if (checkBox.isChecked) {
                true
            } else {
                if (showError) {
                    errorAction()
                }

                false
            }

        } else {
            true
        }
    }

    override val view: View get() = checkBox

    override fun hideError() {
    }

    override fun clear() {
    }

    override val changes: io.reactivex.Observable<ShareInfoAction> get() = triggers

    private val triggers: oa0.h_2<ShareInfoAction> = lk.c_2.a(checkBox).s { ShareInfoAction.TRIGGER }
}
