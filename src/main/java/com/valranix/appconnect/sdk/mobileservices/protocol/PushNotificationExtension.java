package com.valranix.appconnect.sdk.mobileservices.protocol;

import com.valranix.appconnect.sdk.util.Callback;

/**
 * The push service of a mobile service provider.
 */
public interface PushNotificationExtension {

    /**
     * @return true when the provider's automatic registration was turned on
     */
    boolean enableAutoInit();

    boolean disableAutoInit();

    /**
     * @return the provider's name, sent with the token
     */
    String getPushProvider();

    /**
     * The callback gets the push token, or null when none can be had.
     */
    void getPushToken(Callback<String> callback);
}
