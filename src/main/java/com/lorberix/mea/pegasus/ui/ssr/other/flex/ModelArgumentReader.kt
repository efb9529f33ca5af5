package com.lorberix.mea.pegasus.ui.ssr.other.flex

import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.ui.booking.availability.flight.FlexUIModel
import kotlin.reflect.KProperty

/**
 * Reads the [FlexUIModel] argument stored under [key] in the owner fragment.
 */
class ModelArgumentReader(
    private val ownerFragment: Fragment,
    private val key: String
) : (Fragment, KProperty<*>) -> FlexUIModel {

    /**
     * Reads the owner fragment's arguments, not the fragment passed in; a missing bundle or value
     * throws instead of returning null.
     */
    override fun invoke(fragment: Fragment, property: KProperty<*>): FlexUIModel =
        ownerFragment.arguments?.getParcelable<FlexUIModel>(key)
            ?: throw NullPointerException("null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.booking.availability.flight.FlexUIModel")

}
