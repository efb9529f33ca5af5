/*
 * Injection target that the luggage base activity casts its component to.
 */
package app.luggage.base;

import com.lorberix.mea.pegasus.ui.luggagemeasurement.LuggageMeasurementActivity;

public interface LuggageMeasurementInjector {

    void inject(LuggageMeasurementActivity luggageMeasurementActivity);
}
