/*
 * Tracks whether a loading indicator should be visible, as a boolean state flow that starts false.
 * show and dismiss set it, and isShown reads the current value.
 */
package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VisibilityController : LoadingDisplay {
    private val visibleState = MutableStateFlow(false)

    val visibleFlow = visibleState.asStateFlow()

    override fun show() {
        visibleState.value = true
    }

    @Deprecated(
        message = "Use show() instead",
        replaceWith = ReplaceWith(expression = "show()"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Calling this is a compile error, and the body ignores its argument and changes nothing.
     */
    override fun showCancelable(cancelable: Boolean) = Unit

    override fun dismiss() {
        visibleState.value = false
    }

    override fun isShown(): Boolean {
        return visibleState.value
    }
}
