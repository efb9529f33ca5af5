/*
 * Contract for filling an OtherSsrFragment's dependencies through injectOtherSsrFragment.
 */
package app.ancillary2;

import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment;

public interface OtherSsrFragmentInjector {
    void injectOtherSsrFragment(OtherSsrFragment otherSsrFragment);
}
