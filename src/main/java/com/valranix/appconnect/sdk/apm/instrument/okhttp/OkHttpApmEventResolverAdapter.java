package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads an OkHttp call and its response, which is null when the call failed.
 */
public final class OkHttpApmEventResolverAdapter implements ApmEventResolverAdapter {

    private final Call call;
    private final Response response;

    public OkHttpApmEventResolverAdapter(final Call call, final Response response) {
        this.call = call;
        this.response = response;
    }

    @Override
    public Long getDuration() {
        if (response == null) {
            return null;
        }
        return response.receivedResponseAtMillis() - response.sentRequestAtMillis();
    }

    @Override
    public String getRequestMethod() {
        return call.request().method();
    }

    @Override
    public Long getRequestPayloadSize() {
        final RequestBody body = call.request().body();
        if (body == null) {
            return 0L;
        }
        try {
            final long length = body.contentLength();
            return length == -1 ? null : length;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Long getResponsePayloadSize() {
        final ResponseBody body = response == null ? null : response.body();
        if (body == null) {
            return null;
        }
        final long length = body.contentLength();
        return length == -1 ? null : length;
    }

    @Override
    public InputStream getResponseBody() {
        if (response == null) {
            return null;
        }
        try {
            return response.peekBody(Long.MAX_VALUE).byteStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Integer getStatusCode() {
        return response == null ? null : response.code();
    }

    @Override
    public URL getURL() {
        return call.request().url().url();
    }
}
