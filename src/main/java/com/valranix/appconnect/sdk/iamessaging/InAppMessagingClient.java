package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

/**
 * The in-app messages of an SDK instance as the app sees them.
 */
public interface InAppMessagingClient {

    void setOnInAppMessageButtonClickListener(InAppMessageButtonClickListener listener);

    InAppMessageButtonClickListener getOnInAppMessageButtonClickListener();

    /**
     * The subscriber is told each message shown.
     */
    void subscribe(Subscriber subscriber);

    void unsubscribe(Subscriber subscriber);

    /**
     * The subscriber is told the messages each time they are fetched.
     */
    void subscribeToMessages(Subscriber subscriber);

    void unsubscribeFromMessages(Subscriber subscriber);

    InAppMessagingBroadcastSubscriber getInAppMessagingBroadcast();
}
