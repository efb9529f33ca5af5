/*
 * Stores the given String-keyed map of SeatRefundBasePresenter in the activity's presenterMap
 * field, replacing the previous reference. The map object itself is assigned, not copied.
 */
package app.meltedex;

import com.lorberix.mea.pegasus.ui.meltedex.refund.MelteDexRefundActivity;
import com.lorberix.mea.pegasus.ui.meltedex.refund.SeatRefundBasePresenter;

import java.util.Map;

public final class MelteDexRefundActivityFieldInjector {
  public static void injectRefundFields(MelteDexRefundActivity targetInstance,
      Map<String, SeatRefundBasePresenter> presenterMap) {
    targetInstance.presenterMap = presenterMap;
  }
}
