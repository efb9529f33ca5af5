package com.valranix.appconnect.sdk.internal;

import android.content.Context;

import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceProtocol;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Finds the mobile service provider available on the device, the way the snapshot client finds
 * its protocol; without one, push and location are not available.
 */
public final class MobileServices {

    private MobileServices() {
    }

    private static MobileServiceProtocol find(final Context context) {
        try {
            final Iterator<MobileServiceProtocol> iterator = ServiceLoader
                    .load(MobileServiceProtocol.class, MobileServiceProtocol.class.getClassLoader()).iterator();
            while (iterator.hasNext()) {
                final MobileServiceProtocol protocol = iterator.next();
                if (protocol.isMobileServicesAvailable(context)) {
                    return protocol;
                }
            }
        } catch (ServiceConfigurationError e) {
            return null;
        }
        return null;
    }

    public static PushNotificationExtension getPushNotificationExtension(final Context context, final Logger logger) {
        final MobileServiceProtocol protocol = find(context);
        return protocol != null ? protocol.getPushNotificationExtension(context)
                : new NoOpPushNotificationExtension(logger);
    }

    public static LocationExtension getLocationExtension(final Context context, final Logger logger) {
        final MobileServiceProtocol protocol = find(context);
        return protocol != null ? protocol.getLocationExtension(context, logger)
                : new UnavailableLocationExtension(new ConnectTaggedLog(logger, "LocationExtension"));
    }
}
