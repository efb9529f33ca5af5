/*
 * Declares the one method a component uses to fill in TalsaLioFragment's injected members.
 */
package app.talsalio;

import com.lorberix.mea.pegasus.ui.talsalio.TalsaLioFragment;

public interface TalsaLioInjector {
  /**
   * Injects the dependencies
   */
  void inject(TalsaLioFragment talsaLioFragment);
}
