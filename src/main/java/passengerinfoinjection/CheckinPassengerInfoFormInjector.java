package passengerinfoinjection;

import com.lorberix.mea.pegasus.ui.checkin.passengerinfo.form.CheckinPassengerInfoFormFragment;

/**
 * Sets the injected members of CheckinPassengerInfoFormFragment.
 * Hilt_CheckinPassengerInfoFormFragment casts the app component to this interface once it is
 * attached.
 */
public interface CheckinPassengerInfoFormInjector {
    void inject(CheckinPassengerInfoFormFragment checkinPassengerInfoFormFragment);
}
