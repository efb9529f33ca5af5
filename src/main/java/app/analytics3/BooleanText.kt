package app.analytics3

/**
 * Yields capitalized "True"/"False", unlike Kotlin's lowercase toString().
 */
internal fun Boolean.toText(): String = if (this) "True" else "False"

/**
 * The same text, for callers that name the conversion.
 */
object BooleanText {
    fun toText(value: Boolean): String = value.toText()
}
