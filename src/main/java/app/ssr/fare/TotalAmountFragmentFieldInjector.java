/*
 * Assigns a string-keyed map of summary presenters to TotalAmountFragment's presenterMap, storing
 * the map reference as given.
 */
package app.ssr.fare;

import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountFragment;

import java.util.Map;

public final class TotalAmountFragmentFieldInjector {
  public static void injectMap(TotalAmountFragment instance, Map<String, BaseSummaryPresenter> map) {
    instance.presenterMap = map;
  }
}
