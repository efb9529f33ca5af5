/*
 * Declares a single method, injectGroupPnrFragment, that accepts a GroupPnrFragment.
 */
package app.checkin6;

import com.lorberix.mea.pegasus.ui.checkin.grouppnr.GroupPnrFragment;

public interface GroupPnrFragmentInjector {
    void injectGroupPnrFragment(GroupPnrFragment fragment);
}
