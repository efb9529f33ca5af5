/*
 * Sets a CheckinPassengerSelectionFragment's presenter and presenterMap fields, one static method
 * for each. The two are independent, so either may be called alone, and each stores the reference
 * it is given without copying it.
 */
package checkin;

import com.lorberix.mea.pegasus.ui.checkin.passengerselection.CheckinPassengerSelectionFragment;

import java.util.Map;

public final class CheckinPassengerSelectionFragmentFieldInjector {
  public static void injectPresenter(CheckinPassengerSelectionFragment instance,
      CheckinPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPresenterMap(CheckinPassengerSelectionFragment instance,
      Map<String, CheckinPresenter> map) {
    instance.presenterMap = map;
  }
}
