/*
 * Supplies APM metrics for an instrumented URL connection. Method, URL and status come straight
 * from the connection, duration from its sent and received timestamp headers, request size from
 * the instrumented output stream's cache, and response size and body from the byte buffer passed
 * in.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolverAdapter;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentURLConnection;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedOutputStream;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;

public final class UrlConnectionApmAdapter implements ApmEventResolverAdapter {

    public final InstrumentURLConnection connection;
    public final ByteArrayOutputStream responseBuffer;
    public final BuildInfoProvider buildInfoProvider;

    public UrlConnectionApmAdapter(final InstrumentURLConnection connection,
                                   final ByteArrayOutputStream responseBuffer,
                                   final BuildInfoProvider buildInfoProvider) {
        this.connection = connection;
        this.responseBuffer = responseBuffer;
        this.buildInfoProvider = buildInfoProvider;
    }

    @Override
    public final Long getDuration() {
        // Duration is reported only on API 24 or later as judged by BuildInfoProvider; earlier
        // levels return null without reading headers.
        if (!buildInfoProvider.isAtLeastApi24()) {
            return null;
        }

        final long sentMillis =
                connection.getHeaderFieldLong("X-Android-Sent-Millis", -1L);
        final long receivedMillis =
                connection.getHeaderFieldLong("X-Android-Received-Millis", -1L);

        // Do not calculate the duration if either sent or received extension headers are absent
        if (sentMillis == -1L
                || receivedMillis == -1L) {
            return null;
        }

        // Example: sent 1000 and received 1250 give 250; the -1 default marks a header as absent.
        return receivedMillis - sentMillis;
    }

    @Override
    public final String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public final Long getRequestPayloadSize() {
        try {
            // ProtocolException is caught before IOException because it is a subclass; it gives a
            // size of 0, while other IOExceptions, or a stream that is not an
            // InstrumentedOutputStream, give null.
            final OutputStream outputStream = connection.getOutputStream();

            if (outputStream instanceof InstrumentedOutputStream) {
                return (long) ((InstrumentedOutputStream) outputStream).getRequestCache().size();
            }
        } catch (ProtocolException e) {
            return 0L;
        } catch (IOException ignored) {
        }

        return null;
    }

    @Override
    public final Long getResponsePayloadSize() {
        // A missing buffer counts as an empty response of 0 bytes rather than an unknown size.
        if (responseBuffer == null) {
            return 0L;
        }

        final int size = responseBuffer.size();

        if (size == -1) {
            return null;
        }

        return (long) size;
    }

    @Override
    public final InputStream getResponseBody() {
        if (responseBuffer == null)
            return null;

        // toByteArray copies the bytes, so each call returns a fresh stream from the start and
        // later buffer writes are not seen.
        return new ByteArrayInputStream(responseBuffer.toByteArray());
    }

    @Override
    public final Integer getStatusCode() throws IOException {
        // Unlike most getters here, a failure propagates to the caller as IOException.
        return connection.getResponseCode();
    }

    @Override
    public final URL getURL() {
        return connection.getURL();
    }
}
