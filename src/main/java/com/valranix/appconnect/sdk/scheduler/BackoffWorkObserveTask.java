/*
 * Registers a LiveData observer on one backoff work. JobEnqueueTask posts this task to a
 * main-looper Handler because LiveData.observeForever must be called on the main thread.
 */
package com.valranix.appconnect.sdk.scheduler;

import androidx.lifecycle.LiveData;

import java.util.UUID;

public final class BackoffWorkObserveTask implements Runnable {

    public final WorkManagerJobScheduler scheduler;

    public final UUID workId;

    public BackoffWorkObserveTask(final WorkManagerJobScheduler scheduler, final UUID workId) {
        this.scheduler = scheduler;
        this.workId = workId;
    }

    @Override
    public final void run() {
        final WorkManagerJobScheduler jobScheduler = this.scheduler;
        final LiveData workInfoByIdLiveData = WorkManagerJobScheduler.getWorkManager(jobScheduler).getWorkInfoByIdLiveData(this.workId);
        // The observer also gets the LiveData so that it can remove itself later.
        workInfoByIdLiveData.observeForever(new BackoffWorkObserver(this, workInfoByIdLiveData));
    }
}
