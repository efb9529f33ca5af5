/*
 * Implemented by the component that m9() returns, for casting in BaseCalneZoActivity.inject.
 */
package app.calnezo;

import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoActivity;

public interface CalneZoActivityInjector {
  void injectActivity(CalneZoActivity activity);
}
