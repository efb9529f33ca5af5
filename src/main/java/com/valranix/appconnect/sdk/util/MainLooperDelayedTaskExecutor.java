package com.valranix.appconnect.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread.
 */
public final class MainLooperDelayedTaskExecutor implements DelayedTaskExecutor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void run(final Runnable task, final long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void cancel(final Runnable task) {
        handler.removeCallbacks(task);
    }
}
