/*
 * Implemented by the component that m9() returns, for casting in BaseJalmeRixActivity.inject.
 */
package app.jalmerix;

import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity;

public interface JalmeRixActivityInjector {
  void injectActivity(JalmeRixActivity activity);
}
