/*
 * Hosts a FlightStatusSearchFragment in the flight status base screen, and gives callers a
 * navigation event that opens this activity.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.search

import app.navigation5.ActivityNavigationEvent
import flightstatus4.FlightStatusBaseActivity

class FlightStatusSearchActivity : FlightStatusBaseActivity() {
    override fun createFragment(): FlightStatusSearchFragment {
        return FlightStatusSearchFragment()
    }

    companion object {
        fun createLaunchConfig(): ActivityNavigationEvent {
            return ActivityNavigationEvent(FlightStatusSearchActivity::class.java)
        }
    }
}
