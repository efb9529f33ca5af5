// Stands in for the Adjust SDK's entry point (com.adjust.sdk.Adjust), which the original build
// renamed to unnamed.EventTracker.
package unnamed;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public final class EventTracker {

    private EventTracker() {
    }

    public static void trackEvent(AdjustEvent event) {
        Adjust.trackEvent(event);
    }
}
