/*
 * Contract each form field meets: its view, change events, validity check, error hiding and
 * teardown.
 */
package app.validation

import android.view.View
import app.rx.ShareInfoAction
import io.reactivex.Observable

interface Validatable {
    val view: View?
    val changes: Observable<ShareInfoAction>
    fun isValid(showError: Boolean = true): Boolean
    fun hideError()
    fun clear()
}
