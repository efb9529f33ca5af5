package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

/**
 * Whether in-app messages are fetched and shown. The subscribers are told each change.
 */
public final class AppConnectInAppMessagingConfig {

    private final SubscriptionManager<Boolean> availabilitySubscribers = new SubscriptionManager<>();
    private volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public AppConnectInAppMessagingConfig setEnabled(final boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            availabilitySubscribers.notifySubscribers(enabled);
        }
        return this;
    }

    public void subscribeOnAvailability(final Subscriber<Boolean> subscriber) {
        availabilitySubscribers.subscribe(subscriber);
    }
}
