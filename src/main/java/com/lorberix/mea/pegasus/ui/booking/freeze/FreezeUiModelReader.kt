/*
 * Reads the JalteLixUiModel from a fragment's arguments for a property delegate. Missing arguments
 * or a missing key throw NullPointerException, and a Parcelable of another type fails the cast.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze

import android.os.Parcelable
import androidx.fragment.app.Fragment
import jaltelix.JalteLixUiModel
import kotlin.reflect.KProperty

internal class FreezeUiModelReader(private val fragment: Fragment, private val key: String) : (Fragment, KProperty<*>) -> JalteLixUiModel {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): JalteLixUiModel {
        // Reads from the constructor's fragment, not from thisRef.
        val propertyValue: Parcelable = fragment.arguments?.getParcelable(key)
                ?: throw NullPointerException("null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.booking.freeze.JalteLixUiModel")
        return propertyValue as JalteLixUiModel
    }
}
