/*
 * Holds one JsonConverter, set in the constructor and never changed.
 */
package com.valranix.appconnect.sdk.internal;

public final class ConfigProviderHolder {
    public final JsonConverter provider;

    public ConfigProviderHolder(JsonConverter configProvider) {
        provider = configProvider;
    }
}
