package app.validation

import android.view.View
import app.rx.ShareInfoAction

class StateChangeValidation(private val initialState: Any, private val nextStateProvider: () -> Any) : ValidatableField() {

    /**
     * Valid only once the provider returns something not equal to initialState. Because this uses
     * equals, an equal but distinct object still counts as unchanged.
     */
    override fun isValid(showError: Boolean): Boolean = initialState != nextStateProvider()

    override val view: View? get() = null
    override fun hideError() {
    }

    override fun clear() {
    }

    override val changes: io.reactivex.Observable<ShareInfoAction> get() = validationChanges

    /** The screen pushes a trigger here after each edit, so the state is checked again. */
    val validationChanges: lb0.b_2<ShareInfoAction> = lb0.b_2.I<ShareInfoAction>()
}
