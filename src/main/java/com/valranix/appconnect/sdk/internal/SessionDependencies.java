/*
 * Groups the collaborators of session tracking, all fixed at construction: the given config, task
 * executor, time provider and log, plus SessionPreferences created for the config's instance id
 * and the resource repository taken from the context provider.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.session.SessionPreferences;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.ResourceRepository;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Dependencies of session tracking.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class SessionDependencies {

    public final SessionPreferences sessionPreferences;

    public final AppConnectConfig config;

    public final ResourceRepository resourceRepository;

    public final DelayedTaskExecutor taskExecutor;

    public final ConnectTaggedLog log;

    public final CurrentTimeProvider timeProvider;

    public SessionDependencies(final ApplicationContextProvider contextProvider,
                               final AppConnectConfig config,
                               final DelayedTaskExecutor taskExecutor,
                               final CurrentTimeProvider timeProvider,
                               final ConnectTaggedLog log) {
        this.config = config;
        // A null config makes this line throw; the preferences receive the context provider
        // together with the instance id.
        this.sessionPreferences = new SessionPreferences(contextProvider, config.getInstanceId());
        // Fetched once into a final field, so later changes to what the provider returns are not
        // seen here.
        this.resourceRepository = contextProvider.getResourceRepository();
        this.taskExecutor = taskExecutor;
        this.timeProvider = timeProvider;
        this.log = log;
    }
}
