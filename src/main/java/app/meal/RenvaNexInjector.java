/*
 * Declares the single callback that supplies a RenvaNexFragment's dependencies;
 * HiltRenvaNexFragment.inject calls it.
 */
package app.meal;

import com.lorberix.mea.pegasus.ui.ssr.mealcompose.renvanex.presentation.RenvaNexFragment;

public interface RenvaNexInjector {
    void injectRenvaNexFragment(RenvaNexFragment renvaNexFragment);
}
