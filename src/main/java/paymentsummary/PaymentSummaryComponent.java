package paymentsummary;

import com.lorberix.mea.pegasus.ui.payment.summary.PaymentSummaryDetailFragment;

/**
 * Sets the injected members of PaymentSummaryDetailFragment. Hilt_PaymentSummaryDetailFragment
 * casts the app component to this interface once it is attached.
 */
public interface PaymentSummaryComponent {
    void inject(PaymentSummaryDetailFragment paymentSummaryDetailFragment);
}
