/*
 * Groups four optional text attributes, each defaulting to null so callers set only those they
 * need.
 */
package app.ancillary

data class CustomAttributes(
    val category: String? = null,
    val action: String? = null,
    val label: String? = null,
    val clickSource: String? = null,
)
