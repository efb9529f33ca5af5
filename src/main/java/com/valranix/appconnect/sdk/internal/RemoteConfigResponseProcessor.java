package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;

/**
 * Turns a fetched remote configuration into the JSON text that is stored, and the stored text back
 * into the configuration.
 */
public final class RemoteConfigResponseProcessor {

    private final RemoteConfigParser parser;

    public RemoteConfigResponseProcessor(final RemoteConfigParser parser) {
        this.parser = parser;
    }

    /**
     * @return the text to store, or null when the configuration does not read back from it
     */
    public String toStoredText(final RemoteConfigResponseModel model) {
        final String json = AppConnectJsonConverter.getInstance().toJson(model, RemoteConfigResponseModel.class);
        return parser.convert(json) == null ? null : json;
    }

    public RemoteConfigResponseModel fromStoredText(final String json) {
        return parser.convert(json);
    }
}
