package passengerinfo;

import com.lorberix.mea.pegasus.ui.booking.passengerinfos.PassengerInfosFragment;

/**
 * Sets the injected members of PassengerInfosFragment. Hilt_PassengerInfosFragment casts the app
 * component to this interface once it is attached.
 */
public interface PassengerInfosFragment_GeneratedInjector {
    void injectPassengerInfosFragment(PassengerInfosFragment passengerInfosFragment);
}
