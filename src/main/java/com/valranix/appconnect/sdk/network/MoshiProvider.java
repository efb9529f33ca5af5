package com.valranix.appconnect.sdk.network;

import aa.o_2;
import aa.p_2;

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

    private static final o_2 moshi;

    static {
        // Built once in the static initializer and shared by every caller of getMoshi. Changes to
        // these registrations affect all of them.
        o_2.a_2 moshiBuilder = new o_2.a_2()
                .b(Date.class, new DateJsonAdapter())
                .b(p_2.e(List.class, PushNotificationButton.class), new PushNotificationListTypeAdapter())
                .b(BigDecimal.class, new BigDecimalJsonTypeAdapter());

        moshi = moshiBuilder.a(new ObjectTypeAdapterFactory())
                .c();
    }

    public static o_2 getMoshi() {
        return moshi;
    }

}
