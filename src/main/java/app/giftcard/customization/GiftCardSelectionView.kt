package app.giftcard.customization

import giftcard.customization.GiftCardCustomizationItemModel
import mvp2.BackNavigationWarningHost

/**
 * The screen contract for showing the list of gift-card customization items.
 */
interface GiftCardSelectionView : BackNavigationWarningHost {
    fun showGiftCardModels(giftCardModels: List<GiftCardCustomizationItemModel>)
}
