package announcement;

import com.lorberix.mea.pegasus.ui.torrenor.announcement.TorreNorFlightDetailAnnouncementFragment;

/**
 * Sets the injected members of TorreNorFlightDetailAnnouncementFragment.
 * Hilt_TorreNorFlightDetailAnnouncementFragment casts the app component to this interface once it
 * is attached.
 */
public interface AvailableFlight {
    void injectFragment(TorreNorFlightDetailAnnouncementFragment torreNorFlightDetailAnnouncementFragment);
}
