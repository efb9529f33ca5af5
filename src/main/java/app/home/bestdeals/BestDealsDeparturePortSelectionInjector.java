/*
 * Declares a single inject method whose parameter is a BestDealsDeparturePortSelectionFragment;
 * implementers provide its body.
 */
package app.home.bestdeals;

import com.lorberix.mea.pegasus.ui.home.bestdeals.BestDealsDeparturePortSelectionFragment;

public interface BestDealsDeparturePortSelectionInjector {
    void inject(BestDealsDeparturePortSelectionFragment bestDealsDeparturePortSelectionFragment);
}
