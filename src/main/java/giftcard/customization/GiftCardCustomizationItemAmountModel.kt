/*
 * Holds gift card groups named by currency and the chosen card, and derives the currency list and
 * the chosen currency's position from them.
 */
package giftcard.customization

import app.giftcard3.GiftCard
import app.giftcard3.GiftCardGroup
import kotlinx.parcelize.Parcelize

/**
 * Without an explicit card, the first card of the first group is chosen, so at least one non-empty
 * group is needed.
 */
@Parcelize
data class GiftCardCustomizationItemAmountModel(
        val giftCardGroups: List<GiftCardGroup>,
        var selectedGiftCard: GiftCard = giftCardGroups[0].giftCardList[0]
) : GiftCardCustomizationItemModel() {

    val currencies
        get() = giftCardGroups.map { it.groupName }

    /**
     * This is -1 when the card's currency code matches no group name.
     */
    val selectedCurrencyIndex
        get() = currencies.indexOf(selectedGiftCard.fare.currencyCode)

    fun getGiftCardsForCurrency(currency: String): List<GiftCard> {
        val giftCardGroup = giftCardGroups.find { it.groupName == currency }
        // An unknown currency yields an empty list.
        return giftCardGroup?.giftCardList?.map { it } ?: emptyList()
    }
}
