/*
 * Model for a heading row that holds its title and subtitle text.
 */
package giftcard.customization

import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardCustomizationItemTitleModel(val title: String, val subtitle: String) : GiftCardCustomizationItemModel()
