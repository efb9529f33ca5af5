/*
 * Drops a backoff work's entry from the scheduler's work-id-to-start-time map once WorkManager
 * reports the work as finished or returns no info for it. In both cases the observer also detaches
 * itself, so one observer lives only as long as its work is tracked.
 */
package com.valranix.appconnect.sdk.scheduler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

/**
 * Observes a backoff work and forgets its expected start time once the work is finished.
 */
public final class BackoffWorkObserver implements Observer {

    public final BackoffWorkObserveTask parent;

    public final LiveData liveData;

    public BackoffWorkObserver(final BackoffWorkObserveTask parent, final LiveData liveData) {
        this.parent = parent;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(final Object o) {
        final WorkInfo workInfo = (WorkInfo)o;
        // A null WorkInfo is handled like a finished work: the entry and the observer are both
        // dropped.
        if (workInfo == null) {
            WorkManagerJobScheduler.getLog(parent.scheduler).debug("Backoff work with id " + this.parent.workId + " work info is null");
            WorkManagerJobScheduler.getBackoffExpectedStartTimes(this.parent.scheduler).remove(this.parent.workId);
            this.liveData.removeObserver(this);
            return;
        }
        final WorkInfo.State state = workInfo.getState();
        WorkManagerJobScheduler.getLog(this.parent.scheduler).verbose("Backoff work with id " + this.parent.workId + " is " + state);
        // Finished covers SUCCEEDED, FAILED and CANCELLED. ENQUEUED, RUNNING and BLOCKED keep both
        // the entry and the observer.
        if(state.isFinished()) {
            WorkManagerJobScheduler.getBackoffExpectedStartTimes(this.parent.scheduler).remove(this.parent.workId);
            this.liveData.removeObserver(this);
        }
    }
}
