/*
 * Reads a ModularUpdateErrorType from the host activity's intent extras under the key it is given.
 */
package com.lorberix.mea.pegasus.ui.modularupdate

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KProperty

class ErrorTypeExtraReader(
    private val host: FragmentActivity,
    private val key: String
) : (FragmentActivity, KProperty<*>) -> ModularUpdateErrorType {
    /**
     * If the extras or the key are missing, the null result fails the cast to the non-null type
     * and throws.
     */
    override fun invoke(activity: FragmentActivity, property: KProperty<*>): ModularUpdateErrorType =
        host.intent.extras?.getParcelable<Parcelable?>(key) as ModularUpdateErrorType
}
