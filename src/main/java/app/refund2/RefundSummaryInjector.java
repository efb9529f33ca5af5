/*
 * RefundSummaryBaseActivity casts its m9() result to this interface before injecting.
 */
package app.refund2;

import com.lorberix.mea.pegasus.ui.managebooking.refund.summary.RefundSummaryActivity;

public interface RefundSummaryInjector {
    void inject(RefundSummaryActivity refundSummaryActivity);
}
