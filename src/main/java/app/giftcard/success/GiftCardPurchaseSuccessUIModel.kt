package app.giftcard.success

import android.os.Parcelable
import app.model3.FareAmount
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * What the gift card purchase success screen shows: the card as bought (design, amount, number,
 * message), its expiry date and the recipient's name.
 */
@Parcelize
data class GiftCardPurchaseSuccessUIModel(
    val cardDesign: String?,
    val amount: FareAmount?,
    val cardNumber: String?,
    val cardMessage: String?,
    val expiryDate: LocalDateTime?,
    val recipientName: String?,
    val recipientSurname: String?
) : Parcelable
