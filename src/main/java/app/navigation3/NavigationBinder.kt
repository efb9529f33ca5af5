package app.navigation3

import androidx.lifecycle.LifecycleOwner
import app.navigation.NavigationViewModel as BaseViewModel

/**
 * Forwards the navigation events of a view model to a [NavigationHandler]
 * while the given lifecycle owner is active.
 */
class NavigationBinder {
    /**
     * Throws ClassCastException if navigationOwner is not a NavigationViewModel. LiveData drops
     * the observer once lifecycleOwner is destroyed.
     */
    fun observeNavigation(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseViewModel,
        navigator: NavigationHandler?
    ) {
        (viewModel.navigationOwner as NavigationViewModel).events.observe(lifecycleOwner) {
            navigator?.onNavigationEvent(it)
        }
    }
}
