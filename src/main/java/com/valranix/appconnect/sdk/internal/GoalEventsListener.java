package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.InAppMessageBroadcastModel;

/**
 * Told each in-app message shown, whose goals are then tracked.
 */
public interface GoalEventsListener {

    void onInAppMessageDisplayed(InAppMessageBroadcastModel inAppMessage);
}
