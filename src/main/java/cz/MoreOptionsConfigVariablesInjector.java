/*
 * Declares the single call that injects dependencies into a MoreOptionsConfigVariablesFragment
 * instance.
 */
package cz;

import com.lorberix.mea.pegasus.ui.home.more.configvariables.MoreOptionsConfigVariablesFragment;

public interface MoreOptionsConfigVariablesInjector {
    void injectMoreOptionsConfigVariablesFragment(MoreOptionsConfigVariablesFragment fragment);
}
