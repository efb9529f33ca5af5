/*
 * Contract with one method that injects a MelteDexRefundActivity instance.
 */
package app.meltedex;

import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity;

public interface MelteDexRefundActivityInjector {
  void inject(MelteDexRefundActivity activity);
}
