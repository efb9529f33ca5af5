package app.analytics3

/**
 * Yields capitalized "True"/"False", unlike Kotlin's lowercase toString().
 */
internal fun Boolean.toText(): String = if (this) "True" else "False"
