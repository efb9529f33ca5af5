/*
 * Pairs a text with its list of format values, both empty by default.
 */
package app.quadelia

data class PrivoNexTextParams(
    val fullText: String = "",
    val formatValues: List<String> = listOf()
)
