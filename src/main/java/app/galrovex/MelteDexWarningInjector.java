package app.galrovex;

import com.lorberix.mea.pegasus.ui.meltedex.warning.MelteDexWarningActivity;

/**
 * MelteDexWarningBaseActivity casts its component to this type and calls inject once.
 */
public interface MelteDexWarningInjector {
    void inject(MelteDexWarningActivity melteDexWarningActivity);
}
