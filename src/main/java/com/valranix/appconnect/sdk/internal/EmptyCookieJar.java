/*
 * An okhttp3 CookieJar that discards every cookie from responses and sends none with requests, so
 * no cookie state carries between calls.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.Collections;
import java.util.List;

public final class EmptyCookieJar implements okhttp3.CookieJar {
    @Override
    public final void saveFromResponse(okhttp3.HttpUrl url, List cookies) {
        // NO-OP
    }

    @Override
    public final List loadForRequest(okhttp3.HttpUrl url) {
        return Collections.emptyList();
    }
}
