package injectors;

import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryFragment;

/**
 * Sets the injected members of PaymentSummaryFragment. Hilt_PaymentSummaryFragment casts the app
 * component to this interface once it is attached.
 */
public interface PaymentSummaryComponent {
    void inject(PaymentSummaryFragment paymentSummaryFragment);
}
