/*
 * Hosts the check-in flight list. createRoute packs a CheckinFlightListModel into a bundle under
 * "KEY_MODEL", and the activity reads it back from its intent. createFragment then turns the
 * model's navigation flow into a presenter type string and hands it, with the open and closed
 * flights, to the fragment.
 */
package com.lorberix.mea.pegasus.ui.checkin.flightlist

import android.os.Bundle
import app.checkin.flightlist.CheckInFlightListBaseActivity
import app.checkin.flightlist.CheckinFlightListModel
import app.navigation5.ActivityNavigationEvent

class CheckInFlightListActivity : CheckInFlightListBaseActivity() {

    /**
     * This is null when the intent has no model; createFragment then throws, because a null
     * navigation flow matches neither branch.
     */
    val model: CheckinFlightListModel? by lazy {
        intent.getParcelableExtra("KEY_MODEL")
    }

    // Navigation flow 6 opens the check-in list, 7 the mobile barcode list
    override fun createFragment(): CheckInFlightListFragment? = CheckInFlightListFragment.newInstance(
        when (model?.navigationFlow) {
            6 -> "CHECKIN_FLIGHT_LIST_TYPE_CHECKIN"
            7 -> "CHECKIN_FLIGHT_LIST_TYPE_MOBILE_BARCODE"
            else -> throw IllegalStateException("Unsupported operation")
        },
        model?.checkinOpenFlights,
        model?.checkinClosedFlights
    )

    companion object {
        fun createRoute(model: CheckinFlightListModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable("KEY_MODEL", model)
            return ActivityNavigationEvent(
                CheckInFlightListActivity::class.java, bundle
            )
        }
    }

}
