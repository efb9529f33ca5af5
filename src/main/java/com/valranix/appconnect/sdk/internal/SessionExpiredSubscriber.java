/*
 * On each notification, passes the ClientSession captured at construction to
 * DefaultAppConnectCore.onSessionExpired; the Void payload carries nothing, so repeats report that
 * same session.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class SessionExpiredSubscriber implements Subscriber<Void> {

    public final DefaultAppConnectCore collector;
    public final ClientSession session;

    public SessionExpiredSubscriber(DefaultAppConnectCore collector, ClientSession session) {
        this.collector = collector;
        this.session = session;
    }

    @Override
    public final void onNext(Void unused) {
        collector.onSessionExpired(session);
    }
}
