/*
 * Turns a fragment argument into a typed property value, reading from the fragment captured at
 * construction rather than the one passed at call time.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.update

import android.os.Parcelable
import androidx.fragment.app.Fragment
import contactinfo.UpdateContactInfoUIModel
import kotlin.reflect.KProperty

/**
 * Reads the UI model stored under [key] in the captured fragment's arguments.
 */
class ArgumentDelegate(private val fragment: Fragment, private val key: String) : (Fragment, KProperty<*>) -> UpdateContactInfoUIModel {
    override fun invoke(fragment: Fragment, property: KProperty<*>): UpdateContactInfoUIModel {
        val args = this.fragment.arguments
        val value = args?.getParcelable<Parcelable>(key)
        // A missing or null argument makes this cast throw.
        return value as UpdateContactInfoUIModel
    }
}
