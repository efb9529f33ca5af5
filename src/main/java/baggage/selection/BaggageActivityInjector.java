/*
 * Contract for filling a BaggageActivity's dependencies in one injectBaggageActivity call.
 */
package baggage.selection;

import com.lorberix.mea.pegasus.ui.ssr.baggage.BaggageActivity;

public interface BaggageActivityInjector {
    void injectBaggageActivity(BaggageActivity baggageActivity);
}
