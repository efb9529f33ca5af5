package com.valranix.appconnect.sdk.internal;

public final class CacheResponseBody extends ga.g0_2 {
    public final String contentLengthValue;
    public final String contentTypeValue;
    public final com.valranix.okio.d_2 bodySource;
    public final ia.d_2.b_2 snapshot;

    public CacheResponseBody(ia.d_2.b_2 snapshot, String contentType, String contentLength) {
        this.snapshot = snapshot;
        this.contentTypeValue = contentType;
        this.contentLengthValue = contentLength;
        // The body is read from snapshot entry 1. Closing the body source also closes the
        // snapshot.
        com.valranix.okio.p_2 delegateSource = snapshot.b(1);
        this.bodySource = com.valranix.okio.m_2.d(new CacheSnapshotSource(delegateSource, snapshot));
    }

    @Override
    public final ga.z_2 contentType() {
        if (this.contentTypeValue != null) {
            // A missing header yields null and is never parsed.
            return ga.z_2.d(this.contentTypeValue);
        }
        return null;
    }

    @Override
    public final long contentLength() {
        // -1 means unknown. It is returned when the header is missing or unparseable, for example
        // "abc".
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
    public final com.valranix.okio.d_2 source() {
        return this.bodySource;
    }
}
