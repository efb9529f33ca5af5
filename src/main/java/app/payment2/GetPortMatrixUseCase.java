package app.payment2;

import com.lorberix.mea.pegasus.ui.payment.PaymentFragment;

/**
 * Sets the injected members of PaymentFragment. Hilt_PaymentFragment casts the app component to
 * this interface once it is attached.
 */
public interface GetPortMatrixUseCase {
    void injectPaymentFragment(PaymentFragment paymentFragment);
}
