/*
 * Contract for filling a SettingsActivity's dependencies in one injectSettingsActivity call.
 */
package app.masterpass4;

import com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity;

public interface SettingsActivityInjector {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
