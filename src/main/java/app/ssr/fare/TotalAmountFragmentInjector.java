/*
 * Declares the one method a component uses to fill in TotalAmountFragment's injected members.
 */
package app.ssr.fare;

import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountFragment;

public interface TotalAmountFragmentInjector {
  /**
   * Injects the dependencies
   */
  void inject(TotalAmountFragment totalAmountFragment);
}
