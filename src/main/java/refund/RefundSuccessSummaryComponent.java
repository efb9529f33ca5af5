/*
 * RefundSuccessSummaryBaseActivity.performInjection casts its component to this type and calls
 * injectActivity once per activity.
 */
package refund;

import com.lorberix.mea.pegasus.ui.managebooking.refund.successsummary.RefundSuccessSummaryActivity;

public interface RefundSuccessSummaryComponent {
    void injectActivity(RefundSuccessSummaryActivity activity);
}
