package syrirex;

import com.lorberix.mea.pegasus.ui.home.more.covidannouncements.MoreOptionsCovidAnnouncementsFragment;

/**
 * Sets the injected members of MoreOptionsCovidAnnouncementsFragment.
 * Hilt_MoreOptionsCovidAnnouncementsFragment casts the app component to this interface once it is
 * attached.
 */
public interface MoreOptionsCovidAnnouncementsFragmentInjector {
    void inject(MoreOptionsCovidAnnouncementsFragment moreOptionsCovidAnnouncementsFragment);
}
