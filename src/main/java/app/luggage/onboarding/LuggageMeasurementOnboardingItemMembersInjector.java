package app.luggage.onboarding;

import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingItemFragment;

import qb0.h0_2;

/**
 * Assigns the field directly, overwriting any earlier value, and stores a null argument as it is.
 */
public final class LuggageMeasurementOnboardingItemMembersInjector {
  public static void injectFragmentState(LuggageMeasurementOnboardingItemFragment instance,
      h0_2 mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
