/*
 * Holds what the sender row shows, built here from the buyer's data. The full name joins name and
 * surname with one space, and the national id fills the optional senderTckn.
 */
package giftcard.preview

import app.model3.PhoneNumber
import app.giftcard3.BuyerInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalbeTorItemSenderModel constructor(
    val senderFullName: String,
    val senderPhoneNumber: PhoneNumber,
    val senderEmail: String,
    val senderTckn: String?
) : CalbeTorItem() {
    constructor(buyerInfo: BuyerInfo) : this(
        senderFullName = "${buyerInfo.name} ${buyerInfo.surname}",
        senderPhoneNumber = buyerInfo.phoneNumber,
        senderEmail = buyerInfo.email,
        senderTckn = buyerInfo.nationalId
    )
}
