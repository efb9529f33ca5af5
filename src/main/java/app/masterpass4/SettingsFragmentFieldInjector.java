package app.masterpass4;

import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment;

import qb0.h0_2;

public final class SettingsFragmentFieldInjector {
    public static void setFactory(SettingsFragment settingsFragment, h0_2 coroutineDispatcher) {
        settingsFragment.dispatcherIO = coroutineDispatcher;
    }

    public static void setCoordinator(SettingsFragment settingsFragment, MasterPassSettingsPresenter masterPassSettingsPresenter) {
        settingsFragment.injectedPresenter = masterPassSettingsPresenter;
    }
}
