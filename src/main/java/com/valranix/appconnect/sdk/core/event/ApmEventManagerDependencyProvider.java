package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.analytics.state.AppConnectApplicationStateTracker;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * What an {@link EventManager} needs: the configs, the handlers applied to each record, the
 * table the records are stored in and the dispatcher that sends them.
 */
public interface ApmEventManagerDependencyProvider {

    AppConnectConfig getConfig();

    RemoteConfig getRemoteConfig();

    EventSubscriptionManager getEventSubscriptionManager();

    RateLimitingHandler getRateLimitingHandler();

    SuperAttributeHandler getSuperAttributeHandler();

    GeolocationHandler getGeolocationHandler();

    AppConnectDataDBI getDatabase();

    DataDispatcher getDataDispatcher();

    AppConnectApplicationStateTracker getApplicationStateTracker();

    Logger getLogger();
}
