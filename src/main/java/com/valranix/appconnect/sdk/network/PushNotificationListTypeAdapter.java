/*
 * Handles a PushNotificationButton list that travels as JSON text nested inside a string value.
 * Reading parses the text returned by reader.Y() into the list. Writing serializes the list to
 * text and passes it to writer.b0. Both directions lazily create a list type and a separate Moshi.
 */
package com.valranix.appconnect.sdk.network;

import aa.h_2;
import aa.m_2;
import aa.n_2;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.valranix.appconnect.sdk.network.models.PushNotificationButton;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * This class is an implementation of {@link h_2} for deserializing dynamic class PushNotificationButton.
 */
class PushNotificationListTypeAdapter extends h_2<List<PushNotificationButton>> {

    private Moshi moshi;
    private ParameterizedType listType;

    @Override
    public List<PushNotificationButton> fromJson(m_2 reader) throws IOException {
        if (moshi == null) {
            listType = Types.newParameterizedType(List.class, PushNotificationButton.class);
            // A plain Moshi without MoshiProvider's adapters, so decoding the list never calls
            // back into this adapter.
            moshi = new Moshi.Builder().build();
        }

        String json = reader.Y();
        JsonAdapter<List<PushNotificationButton>> jsonAdapter = moshi.adapter(listType);
        return jsonAdapter.fromJson(json);
    }

    @Override
    public void toJson(n_2 writer, List<PushNotificationButton> value) throws IOException {
        if (moshi == null) {
            listType = Types.newParameterizedType(List.class, PushNotificationButton.class);
            moshi = new Moshi.Builder().build();
        }

        JsonAdapter<List<PushNotificationButton>> jsonAdapter = moshi.adapter(listType);

        String json = jsonAdapter.toJson(value);
        writer.b0(json);
    }

}
