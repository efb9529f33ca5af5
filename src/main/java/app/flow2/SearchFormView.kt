/*
 * Contract for a search form view: enabling, resetting, refreshing, a date, a count, string items
 * with an index, an expanded state and location permission requests through an Activity.
 */
package app.flow2

import android.app.Activity
import app.homepage2.LocationPermissionBottomSheet
import java.util.Date

interface SearchFormView {
    fun showLocationPermissionDialog(locationPermissionDialog: LocationPermissionBottomSheet?)

    fun setEnabled(value: Boolean)

    val count: Int

    fun reset()

    fun setDate(date: Date?)

    fun hasItems(): Boolean

    fun setCount(value: Int)

    fun isExpanded(): Boolean

    fun refresh()

    fun getItems(): MutableList<String>

    fun getIndex(): Int

    fun requestLocationPermission(activity: Activity)

    fun hasLocationPermission(): Boolean
}
