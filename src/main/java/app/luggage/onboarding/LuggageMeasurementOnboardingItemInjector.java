/*
 * One-method contract that takes a LuggageMeasurementOnboardingItemFragment and sets its members;
 * implementations choose the values.
 */
package app.luggage.onboarding;

import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingItemFragment;

public interface LuggageMeasurementOnboardingItemInjector {
    void injectFragment(LuggageMeasurementOnboardingItemFragment fragment);
}
