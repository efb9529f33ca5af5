package app.home.bestdeals;

import com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView;

/**
 * BestDealsBaseView casts the result of m9() to this type to inject.
 */
public interface PGSBestDealsViewInjector {
    void inject(PGSBestDealsView pGSBestDealsView);
}
