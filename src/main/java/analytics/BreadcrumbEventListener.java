package analytics;

import android.os.Bundle;

/**
 * Listens for analytics events for reporting breadcrumb events.
 */
public interface BreadcrumbEventListener {

    /**
     * Called for each analytics event.
     *
     * @param eventName the name of an event.
     * @param parameters optional parameters for the event.
     */
    void onBreadcrumbEvent(String eventName, Bundle parameters);

}
