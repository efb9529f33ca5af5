package component;

import com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr.PaymentSummarySsrFragment;

/**
 * Sets the injected members of PaymentSummarySsrFragment. Hilt_PaymentSummarySsrFragment casts the
 * app component to this interface once it is attached.
 */
public interface ApplicationComponent {
    void injectPaymentSummarySsrFragment(PaymentSummarySsrFragment paymentSummarySsrFragment);
}
