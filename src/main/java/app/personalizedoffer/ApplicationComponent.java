package app.personalizedoffer;

import com.lorberix.mea.pegasus.ui.personalizedoffer.PersonalizedOfferFragment;

/**
 * Sets the injected members of PersonalizedOfferFragment. Hilt_PersonalizedOfferFragment casts the
 * app component to this interface once it is attached.
 */
public interface ApplicationComponent {
    void inject(PersonalizedOfferFragment personalizedOfferFragment);
}
