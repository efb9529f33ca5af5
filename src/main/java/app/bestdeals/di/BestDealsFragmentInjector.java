/*
 * Contract for injecting a BestDealsFragment, with one method that receives the fragment.
 */
package app.bestdeals.di;

import com.lorberix.mea.pegasus.ui.bestdeals.BestDealsFragment;

public interface BestDealsFragmentInjector {
  void inject(BestDealsFragment fragment);
}
