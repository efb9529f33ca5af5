package contactinfo;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.update.UpdateContactInfoFragment;

/**
 * Sets the injected members of UpdateContactInfoFragment. Hilt_UpdateContactInfoFragment casts the
 * app component to this interface once it is attached.
 */
public interface UpdateContactInfoComponent {
    void injectUpdateContactInfoFragment(UpdateContactInfoFragment updateContactInfoFragment);
}
