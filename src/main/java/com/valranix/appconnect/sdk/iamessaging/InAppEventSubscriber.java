package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Hands each event of a trigger's name to the in-app message check.
 */
public final class InAppEventSubscriber implements Subscriber<Event> {

    private final InAppMessagingManager manager;

    public InAppEventSubscriber(final InAppMessagingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(final Event event) {
        manager.checkEvent(event);
    }
}
