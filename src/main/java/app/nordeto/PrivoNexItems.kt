/*
 * Combines current and offered package contents; either may be null, and both default to null.
 */
package app.nordeto

data class PrivoNexItems(
    val currentPackageContents: CurrentPackageContents? = null,
    val offersPackageContents: OffersPackageContents? = null
)
