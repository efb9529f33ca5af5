/*
 * Contract for filling a SettingsFragment's dependencies through injectSettingsFragment.
 */
package app.masterpass4;

import com.lorberix.mea.pegasus.ui.membership.settings.SettingsFragment;

public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
