package injection;

import com.lorberix.mea.pegasus.ui.common.offlinecafe.OfflineCafeFragment;

/**
 * Sets the injected members of OfflineCafeFragment. Hilt_OfflineCafeFragment casts the app
 * component to this interface once it is attached.
 */
public interface FragmentInjector {
    void inject(OfflineCafeFragment offlineCafeFragment);
}
