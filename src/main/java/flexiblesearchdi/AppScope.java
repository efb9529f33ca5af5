package flexiblesearchdi;

import com.lorberix.mea.pegasus.ui.flexiblesearch.graph.FlexibleSearchGraphFragment;

/**
 * Sets the injected members of FlexibleSearchGraphFragment. Hilt_FlexibleSearchGraphFragment casts
 * the app component to this interface once it is attached.
 */
public interface AppScope {
    void injectFlexibleSearchGraphFragment(FlexibleSearchGraphFragment flexibleSearchGraphFragment);
}
