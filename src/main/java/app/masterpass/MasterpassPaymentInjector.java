/*
 * Declares two injection entry points, one filling a MasterpassPaymentActivity and one filling a
 * MasterpassAddCardActivity with its dependencies.
 */
package app.masterpass;

import com.lorberix.mea.pegasus.ui.payment.masterpass.addcard.MasterpassAddCardActivity;
import com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity;

public interface MasterpassPaymentInjector {
    void injectMasterpassPaymentActivity(MasterpassPaymentActivity activity);

    void injectMasterpassAddCardActivity(MasterpassAddCardActivity activity);
}
