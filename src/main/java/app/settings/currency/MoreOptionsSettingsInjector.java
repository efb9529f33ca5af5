package app.settings.currency;

import com.lorberix.mea.pegasus.ui.home.more.settings.MoreOptionsSettingsFragment;

/**
 * Sets the injected members of MoreOptionsSettingsFragment. Hilt_MoreOptionsSettingsFragment casts
 * the app component to this interface once it is attached.
 */
public interface MoreOptionsSettingsInjector {
    void inject(MoreOptionsSettingsFragment moreOptionsSettingsFragment);
}
