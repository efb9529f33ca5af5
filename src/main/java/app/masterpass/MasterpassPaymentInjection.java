package app.masterpass;

import com.lorberix.mea.pegasus.ui.payment.masterpass.payment.MasterpassPaymentActivity;

import app.masterpass3.MasterPassHelper;

/**
 * Assigns a MasterPassHelper directly to a MasterpassPaymentActivity's field. Despite its name,
 * injectPresenter sets only that helper.
 */
public final class MasterpassPaymentInjection {

    public static void injectPresenter(MasterpassPaymentActivity activity, MasterPassHelper masterPassHelper) {
        activity.masterPassHelper = masterPassHelper;
    }
}
