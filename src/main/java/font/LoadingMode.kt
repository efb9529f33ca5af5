/*
 * Wraps an int as one of three font loading modes. toString gives the mode name, or Invalid with
 * the raw number for any other value.
 */
package font

@JvmInline
value class LoadingMode internal constructor(private val value: Int) {
    override fun toString(): String {
        return when (value) {
            Blocking.value -> "Blocking"
            Optional.value -> "Optional"
            Async.value -> "Async"
            else -> "Invalid(value=$value)"
        }
    }

    companion object {
        val Blocking = LoadingMode(0)
        val Optional = LoadingMode(1)
        val Async = LoadingMode(2)
    }
}
