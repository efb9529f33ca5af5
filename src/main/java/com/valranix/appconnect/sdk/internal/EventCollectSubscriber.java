/*
 * Behaves the same as EventCollectRetrySubscriber: each onNext passes the one stored builder to
 * DefaultAppConnectCore.collectEvent and ignores the Void value, so repeated notifications reuse
 * that builder rather than a fresh one.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.EventBuilder;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Subscriber that collects an event with the provided builder.
 */
public final class EventCollectSubscriber implements Subscriber<Void> {

    public final DefaultAppConnectCore collector;
    public final EventBuilder eventBuilder;

    public EventCollectSubscriber(DefaultAppConnectCore collector, EventBuilder eventBuilder) {
        this.collector = collector;
        this.eventBuilder = eventBuilder;
    }

    @Override
    public final void onNext(Void unused) {
        collector.collectEvent(eventBuilder);
    }
}
