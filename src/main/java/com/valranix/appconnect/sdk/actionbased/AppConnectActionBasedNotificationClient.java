/*
 * Concrete action based notification client. It builds a CappingEventReporter from the database,
 * session controller, core, clock and logger and hands it to ActionBasedNotificationDisplayer.
 * Beyond that it only adds empty session callbacks.
 */
package com.valranix.appconnect.sdk.actionbased;

import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.internal.CappingEventReporter;
import com.valranix.appconnect.sdk.network.models.ClientSession;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Client that displays action based notifications.
 */
public final class AppConnectActionBasedNotificationClient extends ActionBasedNotificationDisplayer {

    /**
     * None of the five arguments is kept in a field here; each one goes straight into the
     * reporter.
     */
    public AppConnectActionBasedNotificationClient(AppConnectDBI dbi, AppConnectSessionStateController sessionStateController,
                                                   AppConnectCore core,
                                                   CurrentTimeProvider timeProvider, Logger logger) {
        super(
                new CappingEventReporter(
                        dbi,
                        sessionStateController,
                        core,
                        timeProvider,
                        logger
                )
        );
    }

    /**
     * Session expiry and a failed session start are both ignored by this client.
     */
    @Override
    public void onSessionExpired(final ClientSession session) {
        // noop
    }

    @Override
    public void onSessionStartFailed() {
        // noop
    }
}
