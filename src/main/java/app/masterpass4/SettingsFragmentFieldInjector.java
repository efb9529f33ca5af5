/*
 * Setters that write a dispatcher and a MasterPassSettingsPresenter into public SettingsFragment
 * fields, each replacing the earlier value.
 */
package app.masterpass4;

import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsFragmentFieldInjector {
    /**
     * Stores the given dispatcher in dispatcherIO.
     */
    public static void setFactory(SettingsFragment settingsFragment, CoroutineDispatcher coroutineDispatcher) {
        settingsFragment.dispatcherIO = coroutineDispatcher;
    }

    public static void setCoordinator(SettingsFragment settingsFragment, MasterPassSettingsPresenter masterPassSettingsPresenter) {
        settingsFragment.injectedPresenter = masterPassSettingsPresenter;
    }
}
