package creditcard;

import com.lorberix.mea.pegasus.ui.payment.creditcard.CreditCardFragment;

/**
 * Sets the injected members of CreditCardFragment. Hilt_CreditCardFragment casts the app component
 * to this interface once it is attached.
 */
public interface CreditCardComponent {
    void inject(CreditCardFragment creditCardFragment);
}
