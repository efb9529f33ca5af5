/*
 * Contract the generated component is cast to for injecting a MelteDexRefundSuccessActivity.
 */
package app.meltedex.refund;

import com.lorberix.mea.pegasus.ui.meltedex.refund.success.MelteDexRefundSuccessActivity;

public interface MelteDexRefundSuccessInjector {
   void inject(MelteDexRefundSuccessActivity activity);
}
