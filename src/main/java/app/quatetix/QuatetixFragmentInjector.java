package app.quatetix;

import com.lorberix.mea.pegasus.ui.quatetix.QuatetixFragment;

/**
 * This is the single entry point that receives a QuatetixFragment to inject.
 */
public interface QuatetixFragmentInjector {
    void injectFragment(QuatetixFragment fragment);
}
