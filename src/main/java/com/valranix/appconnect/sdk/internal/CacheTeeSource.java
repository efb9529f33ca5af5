/*
 * Wraps a source so that each chunk read from it is also copied into a cache sink. The cache
 * request is settled in one of two ways: the sink is closed at end of stream, or the request is
 * aborted when a read fails or the stream is closed early. The finished flag makes that settling
 * happen at most once.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class CacheTeeSource implements Source {

    public final BufferedSource source;
    public final CacheRequest cacheRequest;
    public final BufferedSink cacheSink;
    public boolean finished;

    public CacheTeeSource(final BufferedSource source,
                          final CacheRequest cacheRequest,
                          final BufferedSink cacheSink) {
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.cacheSink = cacheSink;
    }

    @Override
    public final void close() throws IOException {
        // An early close first tries to drain the rest of the stream within 100 ms. Because
        // discard reads through this tee, drained bytes still reach the cache. The entry is
        // aborted only when draining fails.
        if(!finished && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            finished = true;
            cacheRequest.abort();
        }
        source.close();
    }

    @Override
    public final long read(final Buffer sink, final long byteCount) throws IOException {
        final long bytesRead;
        try {
            bytesRead = source.read(sink, byteCount);
        } catch (IOException e) {
            if(!finished) {
                finished = true;
                cacheRequest.abort();
            }
            throw e;
        }

        // End of stream means the cache got every byte, so the entry is committed by closing the
        // sink instead of being aborted.
        if(bytesRead == -1L) {
            if(!finished) {
                finished = true;
                cacheSink.close();
            }

            return -1L;
        } else {
            // mirror the bytes just read into the cache sink
            sink.copyTo(cacheSink.buffer(), sink.size() - bytesRead, bytesRead);
            // copyTo leaves the caller's buffer untouched. emit then pushes the copied bytes on
            // toward the cache.
            cacheSink.emit();
            return bytesRead;
        }
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }
}
