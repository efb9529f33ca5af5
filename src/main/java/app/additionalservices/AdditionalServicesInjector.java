/*
 * Contract the generated component is cast to for filling an AdditionalServicesActivity.
 */
package app.additionalservices;

import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity;

public interface AdditionalServicesInjector {
   void inject(AdditionalServicesActivity activity);
}
