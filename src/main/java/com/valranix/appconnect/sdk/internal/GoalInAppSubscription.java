package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.InAppMessageBroadcastModel;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Hands each in-app message shown to the goal listener.
 */
public final class GoalInAppSubscription implements Subscriber<InAppMessageBroadcastModel> {

    private final GoalEventsListener listener;

    public GoalInAppSubscription(final GoalEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(final InAppMessageBroadcastModel inAppMessage) {
        listener.onInAppMessageDisplayed(inAppMessage);
    }
}
