/*
 * Parcelable holder pairing buyer and recipient contact state for one purchase.
 */
package app.giftcard2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftCardContactModel(var contactFromModel: GiftCardContactFromModel = GiftCardContactFromModel(), var contactToModel: GiftCardContactToModel = GiftCardContactToModel()) : Parcelable
