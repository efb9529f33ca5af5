package accounts;

import com.lorberix.mea.pegasus.ui.membership.settings.savedaccounts.detail.SavedAccountDetailFragment;

/**
 * Sets the injected members of SavedAccountDetailFragment. Hilt_SavedAccountDetailFragment casts
 * the app component to this interface once it is attached.
 */
public interface SavedAccountDetailComponent {
    void inject(SavedAccountDetailFragment savedAccountDetailFragment);
}
