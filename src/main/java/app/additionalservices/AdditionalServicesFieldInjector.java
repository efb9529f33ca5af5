/*
 * Writes the given presenter into the activity's presenter field, replacing whatever was there.
 */
package app.additionalservices;

import com.lorberix.mea.pegasus.ui.home.services.AdditionalServicesActivity;

public final class AdditionalServicesFieldInjector {
   /**
    * Assigns presenter field.
    */
   public static void setServices(AdditionalServicesActivity activity, AdditionalServicesPresenter additionalServicesPresenter) {
      activity.presenter = additionalServicesPresenter;
   }
}
