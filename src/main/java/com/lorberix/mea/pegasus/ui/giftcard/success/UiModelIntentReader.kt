/*
 * Supplies the purchase-success model to a property delegate by reading the parcelable under key
 * from the owner's intent extras and casting it; the activity argument is ignored.
 */
package com.lorberix.mea.pegasus.ui.giftcard.success

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.giftcard.success.GiftCardPurchaseSuccessUIModel
import kotlin.reflect.KProperty

class UiModelIntentReader(private val owner: FragmentActivity, private val key: String) :
    (FragmentActivity, KProperty<*>) -> GiftCardPurchaseSuccessUIModel {

    override fun invoke(activity: FragmentActivity, property: KProperty<*>): GiftCardPurchaseSuccessUIModel {
        val bundle = owner.intent.extras
        return bundle?.getParcelable<Parcelable>(key) as GiftCardPurchaseSuccessUIModel
    }
}
