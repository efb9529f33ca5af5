package app.fendeto;

import com.lorberix.mea.pegasus.ui.membership.fendeto.FendeToActivity;

/**
 * FendeToBaseActivity casts its component to this type and calls inject once.
 */
public interface FendeToInjector {
    void inject(FendeToActivity fendeToActivity);
}
