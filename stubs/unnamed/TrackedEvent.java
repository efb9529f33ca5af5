// Stands in for the Adjust SDK's event (com.adjust.sdk.AdjustEvent), which the original build
// renamed to unnamed.TrackedEvent, with its logger as `logger` and the logger's error method as e.
package unnamed;

import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;

public class TrackedEvent extends AdjustEvent {

    public static final Logger logger = new Logger();

    public TrackedEvent(String eventToken) {
        super(eventToken);
    }

    /** Adjust's logger (ILogger) under the renamed build's names. */
    public static final class Logger {
        public void e(String message, Object... parameters) {
            AdjustFactory.getLogger().error(message, parameters);
        }
    }
}
