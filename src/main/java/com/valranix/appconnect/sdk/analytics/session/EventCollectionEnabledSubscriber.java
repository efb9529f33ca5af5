/*
 * When the event-collection-disabled value becomes false and no session is active, this subscriber
 * starts one. A true value does nothing, and application state is never checked.
 */
package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class EventCollectionEnabledSubscriber implements Subscriber {
    public final SessionStateController controller;

    public EventCollectionEnabledSubscriber(SessionStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onNext(Object obj) {
        if (!(boolean) obj) {
            if (!SessionStateController.isSessionActiveOf(controller)) {
                SessionStateController.startSessionOf(controller);
            }
        }
    }
}
