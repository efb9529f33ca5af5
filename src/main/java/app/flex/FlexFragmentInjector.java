package app.flex;

import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFragment;

/**
 * Sets the injected members of FlexFragment. Hilt_FlexFragment casts the app component to this
 * interface once it is attached.
 */
public interface FlexFragmentInjector {
    void injectFlexFragment(FlexFragment flexFragment);
}
