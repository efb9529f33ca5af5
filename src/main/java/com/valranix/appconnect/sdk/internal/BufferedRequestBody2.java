/*
 * Sends an in-memory ByteString as an OkHttp request body with a given media type, writing all of
 * it on every writeTo call.
 */
package com.valranix.appconnect.sdk.internal;

import okio.BufferedSink;
import okio.ByteString;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class BufferedRequestBody2 extends RequestBody {
    public final ByteString content;
    public final MediaType contentType;

    public BufferedRequestBody2(MediaType contentType, ByteString content) {
        this.contentType = contentType;
        this.content = content;
    }

    /**
     * The length comes from the ByteString's size, so OkHttp can set Content-Length before
     * writing.
     */
    @Override
    public final long contentLength() {
        return this.content.size();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }
}
