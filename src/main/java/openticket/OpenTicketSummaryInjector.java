/*
 * Receives the activity cast down from OpenTicketSummaryBaseActivity.injectActivity, once per
 * instance.
 */
package openticket;

import com.lorberix.mea.pegasus.ui.managebooking.openticket.summary.OpenTicketSummaryActivity;

public interface OpenTicketSummaryInjector {
    void injectActivity(OpenTicketSummaryActivity activity);
}
