/*
 * Builds Moshi adapters from the shared Moshi instance. When no adapter can be created for a
 * class, it logs the failure and returns null instead of throwing.
 */
package com.valranix.appconnect.sdk.internal;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import com.valranix.appconnect.sdk.network.MoshiProvider;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

public final class JsonAdapterProvider {

    public final Moshi moshi;
    public final ConnectTaggedLog log;

    public JsonAdapterProvider() {
        final Moshi moshi = MoshiProvider.getMoshi();
        final ConnectTaggedLog log = new ConnectTaggedLog(ConnectCommonLog.getInstance(), "JsonAdapterProvider");
        this.moshi = moshi;
        this.log = log;
    }

    public final JsonAdapter createAdapter(final Class type) {
        try {
            return moshi.adapter(type);
        } catch (final Exception e) {
            log.error("Could not create adapter for class " + type, e.toString());
            return null;
        }
    }
}
