/*
 * Stores the given OtherSsrFragment2 in an OtherSsrFragment's injectedPresenter field, overwriting
 * any earlier value.
 */
package app.ancillary2;

import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrFragment;

public final class OtherSsrFragmentFieldInjector {
    public static void setFragmentDependency(OtherSsrFragment otherSsrFragment, OtherSsrFragment2 presenter) {
        otherSsrFragment.injectedPresenter = presenter;
    }
}
