package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.Callback;

/**
 * Counts the custom in-app contents of one fetch as they become available; the completion
 * callback is told once all expected ones are.
 */
public final class InAppDownloadTracker {

    public final Callback<Boolean> completionCallback;
    public final int expectedCount;
    public int completedCount;

    /**
     * Told the result of each download; a finished download counts whatever its result.
     */
    public final Callback<Boolean> itemCallback = new Callback<Boolean>() {
        @Override
        public void onComplete(final Boolean result) {
            final boolean done;
            synchronized (InAppDownloadTracker.this) {
                completedCount++;
                done = completedCount == expectedCount;
            }
            if (done) {
                completionCallback.onComplete(result);
            }
        }
    };

    public InAppDownloadTracker(final Callback<Boolean> completionCallback, final int expectedCount) {
        this.completionCallback = completionCallback;
        this.expectedCount = expectedCount;
    }
}
