/*
 * Reads the Google advertising id by reflection on AdvertisingIdClient. It returns null when the
 * info object is missing, when the id is not a String, when AdvertisingIdUtility marks it invalid,
 * or when any step throws.
 */
package com.valranix.appconnect.sdk.internal;

import android.content.Context;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.util.device.AdvertisingIdUtility;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.reflect.Method;

public final class GoogleAdvertisingIdGenerator implements AdvertisingIdGenerator {

    public final ApplicationContextProvider contextProvider;

    public GoogleAdvertisingIdGenerator(final ApplicationContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final String generate() {
        try {
            final Context context = contextProvider.getContext();

            final Method getAdvertisingInfoMethod = AdvertisingIdClient.class
                    .getMethod("getAdvertisingIdInfo", Context.class);

            // The receiver is null because getAdvertisingIdInfo is static. The call blocks on I/O
            // and throws on the main thread; the catch turns that failure into null.
            final Object advertisingIdInfo = getAdvertisingInfoMethod.invoke(null, context);
            if (advertisingIdInfo == null) {
                return null;
            }

            final Method getIdMethod = advertisingIdInfo.getClass().getMethod("getId");
            final Object advertisingId = getIdMethod.invoke(advertisingIdInfo);

            return advertisingId instanceof String
                    && !AdvertisingIdUtility.isInvalidAdvertisingId((String) advertisingId)
                    ? (String) advertisingId : null;
        } catch (final Exception e) {
            // Catches every exception, including reflection errors and InvocationTargetException,
            // so callers only ever get an id or null.
            return null;
        }
    }
}
