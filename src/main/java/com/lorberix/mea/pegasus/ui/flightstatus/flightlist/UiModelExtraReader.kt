/*
 * A reader called with (thisRef, property) that ignores both and uses the activity it was given at
 * construction. It returns the Parcelable stored under key, cast to FlightStatusListUIModel.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightlist

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import flightstatus3.FlightStatusListUIModel
import kotlin.reflect.KProperty

// Reads the UI model passed in the launching intent's extras.
class UiModelExtraReader(private val activity: FragmentActivity,
                         private val key: String) : (FragmentActivity, KProperty<*>) -> FlightStatusListUIModel {
    /**
     * If the extras or the key are missing, the value is null and this non-null cast throws, as it
     * also does for a Parcelable of another type.
     */
    override fun invoke(thisRef: FragmentActivity, property: KProperty<*>): FlightStatusListUIModel =
        activity.intent.extras?.getParcelable<Parcelable>(key) as FlightStatusListUIModel
}
