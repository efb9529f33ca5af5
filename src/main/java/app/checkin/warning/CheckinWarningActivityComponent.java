/*
 * CheckinWarningBaseActivity.performInjection casts its component to this type and calls
 * injectActivity once per activity.
 */
package app.checkin.warning;

import com.lorberix.mea.pegasus.ui.checkin.warning.CheckinWarningActivity;

public interface CheckinWarningActivityComponent {
    void injectActivity(CheckinWarningActivity activity);
}
