/*
 * Reacts to the event-collection-disabled flag. True expires any active session, and false starts
 * a new one only if none is active and the last reported application state is 0.
 */
package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class EventCollectionToggleSubscriber implements Subscriber {
    public final SessionStateController controller;

    public EventCollectionToggleSubscriber(SessionStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onNext(Object obj) {
        if ((boolean) obj) {
            SessionStateController.getDependencies(controller).log.debug("Event collection is disabled");
            SessionStateController.expireSessionOf(controller);
        } else {
            SessionStateController.getDependencies(controller).log.debug("Event collection is enabled");
            // Any other state skips the start here, including the initial -1 before any callback.
            if (!SessionStateController.isSessionActiveOf(controller) && SessionStateController.getApplicationState(controller) == 0) {
                SessionStateController.startSessionOf(controller);
            }
        }
    }
}
