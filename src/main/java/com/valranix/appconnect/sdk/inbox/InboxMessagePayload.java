package com.valranix.appconnect.sdk.inbox;

import com.squareup.moshi.Json;
import com.valranix.appconnect.sdk.network.models.PushNotification;

/**
 * The content of an inbox message: the push notification it was made from.
 */
public final class InboxMessagePayload {

    @Json(name = "push")
    private final PushNotification pushNotification;

    public InboxMessagePayload(final PushNotification pushNotification) {
        this.pushNotification = pushNotification;
    }

    public PushNotification getPushNotification() {
        return pushNotification;
    }
}
