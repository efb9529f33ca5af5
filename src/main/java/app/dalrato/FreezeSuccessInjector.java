/*
 * Called once per activity from FreezeSuccessBaseActivity.injectActivity with the activity cast
 * down.
 */
package app.dalrato;

import com.lorberix.mea.pegasus.ui.booking.freeze.success.FreezeSuccessActivity;

public interface FreezeSuccessInjector {
    void inject(FreezeSuccessActivity freezeSuccessActivity);
}
