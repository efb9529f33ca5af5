/*
 * Reports that an action-based push was held back by a global capping rule. It sends an internal
 * CAPPED event through the core, carrying the event id, the delivered count and the rule's limit
 * and period.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.session.AppConnectSessionStateController;
import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.network.models.GlobalCappingRules;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CappingEventReporter {
    public final AppConnectDBI db;
    public final AppConnectSessionStateController sessionController;
    public final AppConnectCore core;
    public final AppConnectConfig config;
    public final CurrentTimeProvider timeProvider;
    public final ExecutorService executor;
    public final Logger logger;

    public CappingEventReporter(AppConnectDBI db, AppConnectSessionStateController sessionController, AppConnectCore core, CurrentTimeProvider timeProvider, Logger logger) {
        this.db = db;
        this.sessionController = sessionController;
        this.core = core;
        // The config is read from the core once, at construction.
        this.config = core.getAppConnectConfig();
        this.timeProvider = timeProvider;
        this.executor = Executors.newSingleThreadExecutor();
        this.logger = logger;
    }

    /**
     * rule must be non-null because three of its getters are read without a check; eventId and
     * deliveredCount are passed through as given.
     */
    public final void reportCapped(String eventId, int deliveredCount, GlobalCappingRules rule) {
        // Each attribute pairs a short key with its source: eventId under eid, deliveredCount
        // under dc, the fixed ACTION_BASED_PUSH under t, and the rule's max count, period and unit
        // under mc, pt and pu.
        Attributes attributes = new Attributes()
                .put("eid", eventId)
                .put("dc", deliveredCount)
                .put("t", "ACTION_BASED_PUSH")
                .put("mc", rule.getMaxSendCount())
                .put("pt", rule.getTimePeriod())
                .put("pu", rule.getTimeUnit());
        // The event goes to the core on the caller's thread, under the name taken from the CAPPED
        // entry.
        core.collectInternalEvent(AppConnectEventNames.CAPPED.eventName(), attributes);
    }
}
