package com.valranix.appconnect.sdk.network;

import aa.h_2;
import aa.m_2;
import aa.n_2;
import aa.o_2;
import aa.p_2;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * This class is an implementation of {@link h_2} for deserializing dynamic class PushNotificationButton.
 */
class PushNotificationListTypeAdapter extends h_2<List<PushNotificationButton>> {

    private o_2 moshi;
    private ParameterizedType listType;

    @Override
    public List<PushNotificationButton> fromJson(m_2 reader) throws IOException {
        // A separate plain instance is built here because the shared one from MoshiProvider maps
        // this same list type to this adapter. It is created on first use.
        if (moshi == null) {
            listType = p_2.e(List.class, PushNotificationButton.class);
            moshi = new o_2.a_2().c();
        }

        // The list arrives as a string that contains JSON text, and it is parsed a second time.
        String json = reader.Y();
        h_2<List<PushNotificationButton>> jsonAdapter = moshi.c(listType);
        return jsonAdapter.fromJson(json);
    }

    @Override
    public void toJson(n_2 writer, List<PushNotificationButton> value) throws IOException {
        if (moshi == null) {
            listType = p_2.e(List.class, PushNotificationButton.class);
            moshi = new o_2.a_2().c();
        }

        h_2<List<PushNotificationButton>> jsonAdapter = moshi.c(listType);

        String json = jsonAdapter.toJson(value);
        // The inner adapter's output is handed to the writer as one string, mirroring fromJson.
        writer.b0(json);
    }

}
