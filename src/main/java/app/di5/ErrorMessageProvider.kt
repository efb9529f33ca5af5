/*
 * Supplies a fixed log message as a String-returning function object.
 */
package app.di5

object ErrorMessageProvider : () -> String {
    override fun invoke(): String {
        return resolveMessage()
    }

    fun resolveMessage(): String {
        return "Failed to look up package version code"
    }
}
