/*
 * Builds the in-app messaging manager from the SDK core, state client, feature checker, clock,
 * logger and the in-app message part of the database, and returns itself as the broadcast
 * subscriber.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.internal.InAppMessageDependencies;
import com.valranix.appconnect.sdk.util.SystemFeatureChecker;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

public final class AppConnectInAppMessagingClient extends InAppMessagingManager {

    public AppConnectInAppMessagingClient(final AppConnectCore aCore,
                                          final SdkStateClient aSdkStateClient,
                                          final SystemFeatureChecker aJobUtil,
                                          final CurrentTimeProvider aTimeProvider,
                                          final Logger aLogger,
                                          final AppConnectDBI aAppConnectDB) {
        // Only the in-app message database is taken from the database interface, and the
        // dependencies object is built as the superclass constructor argument, so no instance
        // field can be used here.
        super(new InAppMessageDependencies(aCore, aSdkStateClient, aJobUtil, aTimeProvider, aLogger,
                aAppConnectDB.getInAppMessageDB()));
    }

    @Override
    public InAppMessagingBroadcastSubscriber getInAppMessagingBroadcast() {
        return this;
    }

    @Override
    public void onSessionStartFailed() {

    }

}
