package app.di5

/**
 * Supplies the message logged for unhandled exceptions within InMobile-launched coroutines.
 */
class ErrorMessageLambda : () -> String {
    fun message() = "An InMobile coroutine suffered an unhandled exception"

    override fun invoke() = message()

    companion object {
        // One shared supplier that the coroutine error handler passes to the logger.
        val instance = ErrorMessageLambda()
    }
}
