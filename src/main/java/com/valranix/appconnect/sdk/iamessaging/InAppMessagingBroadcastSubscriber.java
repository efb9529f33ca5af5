package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * Where a part of the SDK subscribes to the in-app messages shown; each subscriber is told the
 * {@link InAppMessageBroadcastModel} of every message shown.
 */
public interface InAppMessagingBroadcastSubscriber {

    void subscribe(Subscriber subscriber);

    void unsubscribe(Subscriber subscriber);
}
