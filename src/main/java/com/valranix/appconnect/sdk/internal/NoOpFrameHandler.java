/*
 * Implements OkHttp's PushObserver so that server pushes are turned away: the request and header
 * callbacks return true, pushed data is skipped, and resets are ignored.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.util.List;

public final class NoOpFrameHandler implements okhttp3.internal.http2.PushObserver {

    @Override
    public boolean onHeaders(int streamId, List requestHeaders, boolean inFinished) {
        return true;
    }

    @Override
    public boolean onData(int streamId, okio.BufferedSource source, int byteCount, boolean inFinished) throws IOException {
        // Skipping consumes exactly byteCount bytes, so the shared source is left at the start of
        // the next frame.
        source.skip(byteCount);
        return true;
    }

    @Override
    public boolean onRequest(int streamId, List requestHeaders) {
        return true;
    }

    @Override
    public void onReset(int streamId, okhttp3.internal.http2.ErrorCode errorCode) {
        // No OP
    }
}
