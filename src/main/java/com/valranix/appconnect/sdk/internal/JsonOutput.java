package com.valranix.appconnect.sdk.internal;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;

/**
 * The parts of a request the parameter writers fill in: its headers, its form fields and the
 * content type of its body.
 */
public final class JsonOutput {

    public final Headers.Builder headersBuilder = new Headers.Builder();
    public final FormBody.Builder formBuilder = new FormBody.Builder();
    /**
     * Null until a Content-Type header parameter sets it.
     */
    public MediaType contentType;
}
