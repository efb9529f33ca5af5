/*
 * Assigns the mainDispatcher field directly on the given item fragment, overwriting any earlier
 * value without a null check on either argument.
 */
package app.luggage.onboarding;

import com.lorberix.mea.pegasus.ui.home.more.luggagemeasurement.LuggageMeasurementOnboardingItemFragment;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LuggageMeasurementOnboardingItemMembersInjector {
  public static void injectFragmentState(LuggageMeasurementOnboardingItemFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
