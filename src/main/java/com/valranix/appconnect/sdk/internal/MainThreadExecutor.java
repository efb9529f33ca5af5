package com.valranix.appconnect.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * {@link Executor} implementation which delivers on the main thread.
 * <p>
 * This class implements {@link Executor} which delivers results on the main
 * Android UI thread by posting to a {@link Handler} bound to
 * {@link Looper#getMainLooper()}.
 */
public final class MainThreadExecutor implements Executor {
    /**
     * Bound to the main looper explicitly, so this executor can be created on any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable command) {
        // Always runs later via the queue, even when called on the main thread. The return value
        // of post is ignored.
        handler.post(command);
    }
}
