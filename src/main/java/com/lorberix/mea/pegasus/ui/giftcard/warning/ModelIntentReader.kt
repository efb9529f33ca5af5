/*
 * Supplies the warning model to a property delegate by reading the parcelable under key from the
 * owner's intent extras; if the bundle or entry is missing, the cast fails.
 */
package com.lorberix.mea.pegasus.ui.giftcard.warning

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.giftcard.warning.GiftCardWarningUIModel
import kotlin.reflect.KProperty

class ModelIntentReader(
    private val owner: FragmentActivity,
    private val key: String
) :
    (FragmentActivity, KProperty<*>) -> GiftCardWarningUIModel {

    override fun invoke(
        activity: FragmentActivity,
        property: KProperty<*>
    ): GiftCardWarningUIModel {
        val bundle = owner.intent.extras
        return bundle?.getParcelable<Parcelable>(key) as GiftCardWarningUIModel
    }

}
