/*
 * Preview row that wraps one gift card UI model for the card view holder.
 */
package giftcard.preview

import giftcard.GiftCardUiModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalbeTorItemCardModel constructor(
    val giftCardModel: GiftCardUiModel
) : CalbeTorItem()
