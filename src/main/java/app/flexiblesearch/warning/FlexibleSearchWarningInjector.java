package app.flexiblesearch.warning;

import com.lorberix.mea.pegasus.ui.flexiblesearch.warning.FlexibleSearchWarningActivity;

/**
 * Cast target for the object m9 returns in FlexibleSearchWarningActivityBase.inject.
 */
public interface FlexibleSearchWarningInjector {
    void injectFlexibleSearchWarningActivity(FlexibleSearchWarningActivity activity);
}
