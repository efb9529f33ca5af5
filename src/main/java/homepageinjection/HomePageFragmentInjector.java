package homepageinjection;

import com.lorberix.mea.pegasus.ui.poc.home.presentation.HomePageFragment;

/**
 * Sets the injected members of HomePageFragment. Hilt_HomePageFragment casts the app component to
 * this interface once it is attached.
 */
public interface HomePageFragmentInjector {
    void injectHomePageFragment(HomePageFragment homePageFragment);
}
