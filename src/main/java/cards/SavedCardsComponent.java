package cards;

import com.lorberix.mea.pegasus.ui.membership.settings.savedcards.SavedCardsFragment;

/**
 * Sets the injected members of SavedCardsFragment. Hilt_SavedCardsFragment casts the app component
 * to this interface once it is attached.
 */
public interface SavedCardsComponent {
    void inject(SavedCardsFragment savedCardsFragment);
}
