/*
 * Moshi model for a JSON web message carrying source and data strings; Moshi fills the fields,
 * since the class has no setters.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.squareup.moshi.Json;

public final class CustomInAppWebMessage {

    @Json(name = "source")
    private String source;

    @Json(name = "data")
    private String data;

    public final String getSource() {
        return source;
    }

    public final String getData() {
        return data;
    }
}
