/*
 * When notified, asks DefaultAppConnectCore to collect the event described by the builder captured
 * at construction. The Void payload is ignored, so each onNext collects that same builder again.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.EventBuilder;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class EventCollectRetrySubscriber implements Subscriber<Void> {

    public final DefaultAppConnectCore collector;
    public final EventBuilder eventBuilder;

    public EventCollectRetrySubscriber(DefaultAppConnectCore collector, EventBuilder eventBuilder) {
        this.collector = collector;
        this.eventBuilder = eventBuilder;
    }

    @Override
    public final void onNext(Void unused) {
        collector.collectEvent(eventBuilder);
    }
}
