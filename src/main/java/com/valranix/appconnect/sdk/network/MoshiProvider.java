/*
 * Builds a single Moshi instance once, in the class's static initializer, and hands that same
 * instance to every caller. It registers adapters for Date, List of PushNotificationButton and
 * BigDecimal, then an Object adapter factory.
 */
package com.valranix.appconnect.sdk.network;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.valranix.appconnect.sdk.internal.DateJsonAdapter;
import com.valranix.appconnect.sdk.internal.ObjectTypeAdapterFactory;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * This class is responsible for providing the common Moshi instance.
 */
public final class MoshiProvider {

    private static final Moshi moshi;

    static {
        Moshi.Builder moshiBuilder = new Moshi.Builder()
                .add(Date.class, new DateJsonAdapter())
                .add(Types.newParameterizedType(List.class, PushNotificationButton.class), new PushNotificationListTypeAdapter())
                .add(BigDecimal.class, new BigDecimalJsonTypeAdapter());

        // Moshi consults adapters in the order they were added. The type-specific adapters above
        // therefore win over this factory for their types.
        moshi = moshiBuilder.add(new ObjectTypeAdapterFactory())
                .build();
    }

    public static Moshi getMoshi() {
        return moshi;
    }

}
