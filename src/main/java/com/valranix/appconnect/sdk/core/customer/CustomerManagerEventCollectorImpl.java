/*
 * Turns customer attribute updates into internal user update events on the core, so customer
 * changes pass through the same event pipeline as other collected events.
 */
package com.valranix.appconnect.sdk.core.customer;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.internal.CustomerEventCollector;

/**
 * A class to collect customer events.
 *
 */
public class CustomerManagerEventCollectorImpl implements CustomerEventCollector {

    private final AppConnectCore appConnectCore;

    public CustomerManagerEventCollectorImpl(final AppConnectCore appConnectCore) {

        this.appConnectCore = appConnectCore;
    }

    @Override
    public void collectUserUpdateEvent(@NonNull final CustomerAttributes customerAttributes) {

        // Uses the internal collect path with the USER_UPDATE event name rather than the public
        // collectEvent.
        appConnectCore.collectInternalEvent(AppConnectEventNames.USER_UPDATE.eventName(), customerAttributes);
    }
}
