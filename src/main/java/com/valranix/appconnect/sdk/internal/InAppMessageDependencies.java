/*
 * Holds the collaborators of the in-app messaging feature, all fixed at construction. Most come
 * straight from the arguments; the screen tracker client and the config are read once from the
 * given AppConnectCore, the log wraps the given logger with the tag "IAM", and a FirstOpenStorage
 * is created for this SDK instance.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.util.SystemFeatureChecker;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Dependencies of the in-app messaging feature.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class InAppMessageDependencies {

    public final AppConnectConfig config;

    public final SdkStateClient sdkStateClient;

    public final ScreenTrackerClient screenTrackerClient;

    public final SystemFeatureChecker featureChecker;

    public final ConnectTaggedLog log;

    public final CurrentTimeProvider timeProvider;

    public final InAppMessageDataDBI inAppMessageData;

    public final AppConnectCore core;

    public final FirstOpenStorage firstOpenStorage;

    public InAppMessageDependencies(final AppConnectCore core,
                                    final SdkStateClient sdkStateClient,
                                    final SystemFeatureChecker featureChecker,
                                    final CurrentTimeProvider timeProvider,
                                    final Logger logger,
                                    final InAppMessageDataDBI inAppMessageData) {
        this.core = core;
        // Read once from core into a final field, so later changes to what core returns are not
        // seen here.
        this.screenTrackerClient = core.getScreenTrackerClient();
        this.sdkStateClient = sdkStateClient;
        // config must be assigned before firstOpenStorage below, which reads its instance id; a
        // null config makes this constructor throw.
        this.config = core.getAppConnectConfig();
        this.featureChecker = featureChecker;
        this.timeProvider = timeProvider;

        this.log = new ConnectTaggedLog(logger, "IAM");
        this.inAppMessageData = inAppMessageData;
        // The storage receives the process-wide ApplicationContextProvider together with this
        // instance's id.
        this.firstOpenStorage = new FirstOpenStorage(ApplicationContextProvider.getInstance(), config.getInstanceId());
    }
}
