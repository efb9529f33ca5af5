/*
 * Response body served from a DiskLruCache snapshot. The body stream is the snapshot's source at
 * index 1, wrapped so that closing the stream also closes the snapshot. Content type and length
 * come from stored header strings and are parsed only when asked for.
 */
package com.valranix.appconnect.sdk.internal;

public final class CacheResponseBody extends okhttp3.ResponseBody {
    public final String contentLengthValue;
    public final String contentTypeValue;
    public final okio.BufferedSource bodySource;
    public final okhttp3.internal.cache.DiskLruCache.Snapshot snapshot;

    public CacheResponseBody(okhttp3.internal.cache.DiskLruCache.Snapshot snapshot, String contentType, String contentLength) {
        this.snapshot = snapshot;
        this.contentTypeValue = contentType;
        this.contentLengthValue = contentLength;
        okio.Source delegateSource = snapshot.getSource(1);
        // Wrapping in CacheSnapshotSource keeps the snapshot open exactly as long as the body
        // stream.
        this.bodySource = okio.Okio.buffer(new CacheSnapshotSource(delegateSource, snapshot));
    }

    @Override
    public final okhttp3.MediaType contentType() {
        if (this.contentTypeValue != null) {
            // A null stored header gives a null media type.
            return okhttp3.MediaType.parse(this.contentTypeValue);
        }
        return null;
    }

    @Override
    public final long contentLength() {
        // Starting at -1 makes a missing header report unknown length, while "512" parses to 512.
        long contentLength = -1;
        try {
            if (this.contentLengthValue != null) {
                contentLength = Long.parseLong(this.contentLengthValue);
            }
        } catch (NumberFormatException ignored) {
            // An unparseable length is reported as unknown.
        }
        return contentLength;
    }

    @Override
    public final okio.BufferedSource source() {
        return this.bodySource;
    }
}
