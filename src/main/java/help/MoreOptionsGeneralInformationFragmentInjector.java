package help;

import com.lorberix.mea.pegasus.ui.home.more.generalinformation.MoreOptionsGeneralInformationFragment;

/**
 * Sets the injected members of MoreOptionsGeneralInformationFragment.
 * Hilt_MoreOptionsGeneralInformationFragment casts the app component to this interface once it is
 * attached.
 */
public interface MoreOptionsGeneralInformationFragmentInjector {
    void inject(MoreOptionsGeneralInformationFragment moreOptionsGeneralInformationFragment);
}
