package com.valranix.appconnect.sdk.goal;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingClient;
import com.valranix.appconnect.sdk.internal.GoalHelper;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.util.Base64GZIPToStringConverter;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Concrete goal client wired to SDK-wide pieces: the shared JSON converter, the goal DAO from the
 * database and the in-app messaging broadcast.
 */
public class AppConnectGoalClient extends BaseGoalClient {

    /**
     * Constructor.
     *
     * @param core Instance of {@link AppConnectCore} for communicating with sdk.
     *
     * @param pushClient Instance of {@link PushClient} for subscribing to push events.
     *
     * @param inAppMessagingClient Instance of {@link InAppMessagingClient} for taking broadcast.
     *
     * @param appConnectDBI Instance of {@link AppConnectDBI} for database operations.
     *
     * @param timeProvider Instance of {@link CurrentTimeProvider} for get current time.
     *
     * @param log Instance of {@link Logger} for logging operations.
     */
    public AppConnectGoalClient(AppConnectCore core,
                                PushClient pushClient,
                                InAppMessagingClient inAppMessagingClient,
                                AppConnectDBI appConnectDBI,
                                CurrentTimeProvider timeProvider,
                                Logger log) {
        // All subscriptions and the first database work happen in the base constructor, so the
        // client is live as soon as this returns.
        super(
                core,
                pushClient,
                AppConnectJsonConverter.getInstance(),
                appConnectDBI.getGoalDao(),
                new Base64GZIPToStringConverter(),
                new GoalHelper(),
                timeProvider,
                inAppMessagingClient.getInAppMessagingBroadcast(),
                log
        );
    }

    /**
     * Goals are created only when a push is received (see BaseGoalClient), so these interaction
     * hooks do nothing.
     */
    @Override
    public void onPushMessageButtonClick(String pushId, String buttonId, String message) {
    }

    @Override
    public void onPushMessageDismiss(String pushId, String message) {
    }

    @Override
    public void onPushMessageOpen(String pushId, String message) {
    }
}
