package savedaccounts;

import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.SavedAccountsFragment;

/**
 * Sets the injected members of SavedAccountsFragment. Hilt_SavedAccountsFragment casts the app
 * component to this interface once it is attached.
 */
public interface SavedAccountsFragmentInjector {
    void injectSavedAccountsFragment(SavedAccountsFragment savedAccountsFragment);
}
