/*
 * Opens the check-in passenger selection screen. createNavigationEvent packs the model, trigger
 * source and flow into the extras, and createFragment reads them back under the same keys to build
 * the fragment, so the two key sets must match. The toolbar title is set after the base setup has
 * run.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import animation.getParcelableExtraCompat
import app.navigation5.ActivityNavigationEvent
import checkin.CheckinPassengerSelectionActivityBase
import checkin.CheckinPassengerSelectionModel
import com.renbefen.pegasus.R

class CheckinPassengerSelectionActivity : CheckinPassengerSelectionActivityBase() {

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.checkin_passengerSelectionScreen_title)
    }

    override fun createFragment(): Fragment {
        // An absent extra is read as -1, and so is a null flow stored by createNavigationEvent.
        return CheckinPassengerSelectionFragment.newInstance(intent.getParcelableExtraCompat("keyCheckinPassengerSelectionModel", CheckinPassengerSelectionModel::class.java), intent.getIntExtra(
            "keyNavigationTriggerSource",
            -1
        ), intent.getIntExtra(
            "KEY_NAVIGATION_FLOW",
            -1
        ))
    }

    companion object {

        /**
         * The flow defaults to null rather than -1, but either value reaches the fragment as -1.
         */
        fun createNavigationEvent(model: CheckinPassengerSelectionModel, navigationTriggerSource: Int = -1, navigationFlow: Int? = null): ActivityNavigationEvent {
            return ActivityNavigationEvent(CheckinPassengerSelectionActivity::class.java, bundleOf(
                    "keyCheckinPassengerSelectionModel" to model,
                    "keyNavigationTriggerSource" to navigationTriggerSource,
                    "KEY_NAVIGATION_FLOW" to navigationFlow)
            )
        }

    }
}
