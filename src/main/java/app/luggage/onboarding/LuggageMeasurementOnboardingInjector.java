/*
 * One-method contract that takes a LuggageMeasurementOnboardingFragment and fills in what it
 * needs.
 */
package app.luggage.onboarding;

import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingFragment;

public interface LuggageMeasurementOnboardingInjector {
    void injectFragment(LuggageMeasurementOnboardingFragment fragment);
}
