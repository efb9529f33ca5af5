/*
 * Acts as a (Throwable) -> Unit function that discards every error it gets.
 */
package app.verification2

internal object ThrowableIgnorer : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        handleError(value)
    }

    private fun handleError(ex: Throwable) {
        // no-op
    }
}
