/*
 * Property getter that reads the Parcelable under the given key from the constructor's fragment,
 * not from thisRef. If the arguments or the value are missing, the cast to
 * AvailabilityFlightUIModel throws.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.bundle

import androidx.fragment.app.Fragment
import android.os.Parcelable
import availability3.AvailabilityFlightUIModel
import kotlin.reflect.KProperty

class ParcelableArgumentReader(
    private val fragment: androidx.fragment.app.Fragment,
    private val key: String
) : (Fragment, KProperty<*>) -> AvailabilityFlightUIModel {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): AvailabilityFlightUIModel {
        return fragment.arguments?.getParcelable<Parcelable>(key) as AvailabilityFlightUIModel
    }
}
