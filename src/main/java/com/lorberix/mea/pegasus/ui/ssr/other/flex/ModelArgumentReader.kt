/*
 * Backs a delegated FlexUiModel property by reading the parcelable from the owner fragment's
 * arguments.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.flex

import androidx.fragment.app.Fragment
import availability3.FlexUiModel
import kotlin.reflect.KProperty

/**
 * Reads the [FlexUiModel] argument stored under [key] in the owner fragment.
 */
class ModelArgumentReader(
    private val ownerFragment: Fragment,
    private val key: String
) : (Fragment, KProperty<*>) -> FlexUiModel {

    /**
     * The fragment parameter is ignored. A missing arguments bundle or key throws a
     * NullPointerException.
     */
    override fun invoke(fragment: Fragment, property: KProperty<*>): FlexUiModel =
        ownerFragment.arguments?.getParcelable<FlexUiModel>(key)
            ?: throw NullPointerException("null cannot be cast to non-null type availability3.FlexUiModel")

}
