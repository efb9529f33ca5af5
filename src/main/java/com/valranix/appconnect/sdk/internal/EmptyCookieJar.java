package com.valranix.appconnect.sdk.internal;

import java.util.Collections;
import java.util.List;

/**
 * Cookie jar that drops every received cookie and never attaches any cookie to a request.
 */
public final class EmptyCookieJar implements ga.o_2 {
    @Override
    public final void saveFromResponse(ga.x_2 url, List cookies) {
        // NO-OP
    }

    @Override
    public final List loadForRequest(ga.x_2 url) {
        return Collections.emptyList();
    }
}
