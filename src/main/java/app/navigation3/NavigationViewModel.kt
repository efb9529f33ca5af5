package app.navigation3

import androidx.lifecycle.LiveData
import app.livedata.SingleEventLiveData
import app.navigation5.NavigationEvent
import navigation.NavigationOwner

/**
 * NavigationBinder casts a view model's navigationOwner to this class, so any other owner type
 * fails there.
 */
class NavigationViewModel : NavigationOwner {
    private val mutableEvents = SingleEventLiveData<NavigationEvent>()

    //exposed as this read-only type so that only this class can post events
    val events: LiveData<NavigationEvent> = mutableEvents
}
