/*
 * Describes one entry: a name, an optional integer icon, and two display flags that default to
 * false.
 */
package app.nordeto

data class OfferItem(
    val icon: Int? = null,
    val name: String = "",
    val shouldBundleIconHavePadding: Boolean = false,
    val shouldShowInfoButton: Boolean = false
)
