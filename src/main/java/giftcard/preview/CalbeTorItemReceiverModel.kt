/*
 * Holds what the receiver row shows: a full name, phone number and email. It can be built from
 * either a gift contact person or a buyer, for the case where the buyer is also the receiver.
 */
package giftcard.preview

import app.model3.PhoneNumber
import app.giftcard3.BuyerInfo
import app.giftcard3.GiftContactPerson
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalbeTorItemReceiverModel constructor(
    val receiverFullName: String,
    val receiverPhoneNumber: PhoneNumber,
    val receiverEmail: String
) : CalbeTorItem() {
    /**
     * The full name is name, one space, then surname. For example, name "Ada" and surname "Lee"
     * give "Ada Lee".
     */
    constructor(giftCardPerson: GiftContactPerson) : this(
        receiverFullName = "${giftCardPerson.name} ${giftCardPerson.surname}",
        receiverPhoneNumber = giftCardPerson.phoneNumber,
        receiverEmail = giftCardPerson.email
    )

    constructor(buyerInfo: BuyerInfo) : this(
        receiverFullName = "${buyerInfo.name} ${buyerInfo.surname}",
        receiverPhoneNumber = buyerInfo.phoneNumber,
        receiverEmail = buyerInfo.email
    )
}
