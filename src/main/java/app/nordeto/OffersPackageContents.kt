/*
 * Groups a named package with two OfferItem lists (both empty by default) and a nullable color
 * code.
 */
package app.nordeto

data class OffersPackageContents(
    val name: String = "",
    val currentPackageItems: List<OfferItem> = emptyList(),
    val offeredListItems: List<OfferItem> = emptyList(),
    val colorCode: String? = ""
)
