package moreoptions;

import com.lorberix.mea.pegasus.ui.home.more.HomePageMoreOptionsFragment;

/**
 * Sets the injected members of HomePageMoreOptionsFragment. Hilt_HomePageMoreOptionsFragment casts
 * the app component to this interface once it is attached.
 */
public interface HomePageMoreOptionsInjector {
    void inject(HomePageMoreOptionsFragment homePageMoreOptionsFragment);
}
