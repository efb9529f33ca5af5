package com.valranix.appconnect.sdk.iamessaging;

import aa.g_2;

/**
 * Read-only holder for the "source" and "data" keys. Either getter returns null if the value was
 * never set.
 */
public final class CustomInAppWebMessage {

    @g_2(name = "source")
    private String source;

    @g_2(name = "data")
    private String data;

    public final String getSource() {
        return source;
    }

    public final String getData() {
        return data;
    }
}
