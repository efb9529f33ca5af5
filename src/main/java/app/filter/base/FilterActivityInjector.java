/*
 * Injection target that the filter base activity casts its component to.
 */
package app.filter.base;

import com.lorberix.mea.pegasus.ui.filter.FilterActivity;

public interface FilterActivityInjector {
    void inject(final FilterActivity filterActivity);
}
