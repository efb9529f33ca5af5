/*
 * Single-method type through which a CheckinWarningFragment is handed over for injection.
 */
package app.checkin.warning;

import com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningFragment;

public interface CheckinWarningFragmentComponent {
    void injectFragment(CheckinWarningFragment fragment);
}
