/*
 * Property delegate that returns the AvailableCampaignsUiModel parcelable stored under key in the
 * constructor's fragment arguments. The cast is unchecked, so a missing argument throws.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import app.campaign4.AvailableCampaignsUiModel

internal class UiModelArgumentReader(
    private val fragment: Fragment,
    private val key: String
) : (Fragment, KProperty<*>) -> AvailableCampaignsUiModel {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): AvailableCampaignsUiModel {
        return fragment.arguments?.getParcelable<Parcelable>(key) as AvailableCampaignsUiModel
    }
}
