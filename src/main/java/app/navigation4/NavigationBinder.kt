/*
 * Forwards every event from the view model's navigation channel to the listener while the
 * lifecycle is at least CREATED; the cast requires navigationEventOwner to be a
 * NavigationEventChannel.
 */
package app.navigation4

import androidx.lifecycle.LifecycleCoroutineScope
import app.errors.DialogViewModel
import app.navigation5.NavigationEventListener

class NavigationBinder {

    fun bind(coroutineScope: LifecycleCoroutineScope, viewModel: DialogViewModel, delegate: NavigationEventListener) {
        coroutineScope.launchWhenCreated {
            (viewModel.navigationEventOwner as NavigationEventChannel)
                .eventFlow
                .collect { delegate.onNavigationEvent(it) }
        }
    }
}
