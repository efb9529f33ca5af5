/*
 * Reads the add-point result model and navigation source from saved state. It reports whether any
 * passenger in the results succeeded, and when a flight is added it requests travel actions and
 * logs an analytics click, but only for source 1.
 */
package app.addpoint.result

import androidx.lifecycle.SavedStateHandle
import analytics2.AnalyticsTracker
import analytics3.Analytics
import animation.requireNotNullOrThrow
import app.errors.DialogViewModel
import app.model3.ProcessStatus
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import torrenor.TorreNorRepository

class DortaVelViewModel(savedStateHandle: SavedStateHandle) : DialogViewModel() {

    /**
     * Falls back to an empty result model when the lookup yields null, so state itself is never
     * null.
     */
    val state: AddPointResultModel = savedStateHandle.get<AddPointResultModel>("KEY_UI_MODEL").requireNotNullOrThrow(SavedStateHandleException()) ?: AddPointResultModel("", emptyList())
    /**
     * Defaults to -1 when absent, which never matches the tracked source 1.
     */
    val navigationSource: Int = savedStateHandle.get<Int>("keyNavigationTriggerSource").requireNotNullOrThrow(SavedStateHandleException()) ?: -1


    /**
     * True when at least one passenger of any result has SUCCESS; an empty results list gives
     * false.
     */
    fun hasSuccessfulItem(): Boolean = state.results.any { pnrInfo ->
        pnrInfo.passengerList.any { passengerInfo -> passengerInfo.processStatus == ProcessStatus.SUCCESS }
    }


    fun addFlight(callerId: Int) {
        TorreNorRepository.getTravelActions(callerId, true)
        trackAddFlight()
    }

    fun trackAddFlight() {
        // Only tracked for navigation trigger source 1
        if (1 != navigationSource) return
        AnalyticsTracker.trackClickSource("Flight Assistant", "Add Flight", Analytics.getScreenName(), "Travel Details")
    }

}
