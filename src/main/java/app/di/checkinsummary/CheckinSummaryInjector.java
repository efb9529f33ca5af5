/*
 * Declares member injection into a CheckinSummaryActivity, reached through the component.
 */
package app.di.checkinsummary;

import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryActivity;

public interface CheckinSummaryInjector {
	void injectActivity(CheckinSummaryActivity activity);
}
