/*
 * Reads a parcelable UI model from the host activity's launch intent extras under a given key. It
 * is shaped as a function of activity and property so that a property delegate can call it. A
 * missing extras bundle and a missing entry both end in a NullPointerException.
 */
package com.lorberix.mea.pegasus.ui.torrenor.main

import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KProperty
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

class IntentModelReader(
    private val host: FragmentActivity,
    private val key: String
) : (FragmentActivity, KProperty<*>) -> TorreNorMainUiModel {
    override fun invoke(activity: FragmentActivity, property: KProperty<*>): TorreNorMainUiModel {
        // Reads from the host given at construction; the activity argument is not used.
        val extras = host.intent.extras
        return if (null != extras) {
            extras.getParcelable<TorreNorMainUiModel?>(key) ?: throw NullPointerException(
                "null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainUIModel"
            )
        } else {
            throw NullPointerException(
                "null cannot be cast to non-null type com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainUIModel"
            )
        }
    }
}
