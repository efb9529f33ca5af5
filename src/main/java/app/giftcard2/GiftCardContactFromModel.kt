/*
 * Parcelable buyer-side contact state, where both flags default to true.
 */
package app.giftcard2

import android.os.Parcelable
import app.giftcard3.BuyerInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardContactFromModel(
    val buyerInfo: BuyerInfo = BuyerInfo(),
    var ssnTurkish: Boolean = true,
    var sendToOther: Boolean = true
) : Parcelable
