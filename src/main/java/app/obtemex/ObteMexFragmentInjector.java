/*
 * Declares one method, injectObteMexFragment, that accepts an ObteMexFragment instance.
 */
package app.obtemex;

import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment;

public interface ObteMexFragmentInjector {
    void injectObteMexFragment(ObteMexFragment fragment);
}
