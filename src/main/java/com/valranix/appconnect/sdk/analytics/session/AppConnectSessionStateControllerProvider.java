/*
 * Hands out one session state controller per instance id, creating it on first request and caching
 * it in a static map shared across the process. Later requests for the same id return the cached
 * controller.
 */
package com.valranix.appconnect.sdk.analytics.session;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.SessionDependencies;
import com.valranix.appconnect.sdk.util.DelayedTaskExecutor;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.ConcurrentHashMap;

public final class AppConnectSessionStateControllerProvider {

	private static final ConcurrentHashMap<String, AppConnectSessionStateController> controllers = new ConcurrentHashMap<>();

    /**
     * Synchronized on the class, so the lookup and the insert happen as one step for callers of
     * this method: two threads asking for the same id at once get one controller. When an entry
     * already exists, the executor, time provider and logger arguments are ignored, and the
     * controller keeps those from the first call.
     */
    public static synchronized AppConnectSessionStateController getSessionController(
            AppConnectConfig mTrackerConfig,
            DelayedTaskExecutor delayedTaskExecutor,
            CurrentTimeProvider currentTimeProvider,
            Logger moduleLogger) {
        final String instanceId = mTrackerConfig.getInstanceId();
        final AppConnectSessionStateController sessionController = controllers.get(instanceId);

        if (sessionController != null) {
            return sessionController;
        }

        final ApplicationContextProvider applicationContextProvider =
                ApplicationContextProvider.getInstance();

        // The new controller logs under the tag "Session", and its dependencies combine the
        // process-wide application context provider with this call's arguments.
        final SessionStateController createdSessionController =
                new SessionStateController(
                        new SessionDependencies(
                                applicationContextProvider,
                                mTrackerConfig,
                                delayedTaskExecutor,
                                currentTimeProvider,
                                new ConnectTaggedLog(moduleLogger, "Session")));

        controllers.put(instanceId, createdSessionController);

        return createdSessionController;
    }
}
