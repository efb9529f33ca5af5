package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;

/**
 * Reads a remote configuration from its JSON text.
 */
public final class RemoteConfigParser implements JsonConverter {

    @Override
    public RemoteConfigResponseModel convert(final String json) {
        try {
            return AppConnectJsonConverter.getInstance().fromJson(json, RemoteConfigResponseModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
