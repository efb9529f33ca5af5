/*
 * Holds the theme choices, the picked theme and the gift message; the default theme needs a
 * non-empty list.
 */
package giftcard.customization

import app.giftcard3.GiftTheme
import kotlinx.parcelize.Parcelize

@Parcelize
class GiftCardCustomizationItemCardModel(
        val giftCardThemes: List<GiftTheme>,
        var selectedGiftCardTheme: GiftTheme = giftCardThemes[0],
        var giftMessage: String = ""
) : GiftCardCustomizationItemModel()
