package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

import com.valranix.appconnect.sdk.util.Logger;

/**
 * A mobile service provider; its implementation is found with {@link java.util.ServiceLoader}.
 */
public interface MobileServiceProtocol {

    LocationExtension getLocationExtension(Context context, Logger logger);

    PushNotificationExtension getPushNotificationExtension(Context context);

    boolean isMobileServicesAvailable(Context context);
}
