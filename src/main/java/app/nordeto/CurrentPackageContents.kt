/*
 * Pairs a name with a nullable color code; both default to empty strings.
 */
package app.nordeto

data class CurrentPackageContents(
    val name: String = "",
    val colorCode: String? = ""
)
