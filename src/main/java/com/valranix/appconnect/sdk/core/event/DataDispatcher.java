package com.valranix.appconnect.sdk.core.event;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.scheduler.Job;

/**
 * Starts the dispatch job of one kind of stored record: once enough records are stored, or at
 * once when asked to.
 */
public final class DataDispatcher<T> {

    /** Job constraint code for a connected network. */
    private static final int CONSTRAINT_NETWORK_CONNECTED = 2;

    private final DataDispatcherDependencyProvider dependencies;

    public DataDispatcher(final DataDispatcherDependencyProvider dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Starts the dispatch when the stored record count reached the minimum batch size.
     */
    public void dispatchIfBatchIsReady(final long storedRecordCount) {
        if (storedRecordCount >= dependencies.getMinBatchSize()) {
            dispatch();
        }
    }

    /**
     * Schedules the dispatch job unless one is already waiting.
     */
    public void dispatch() {
        final Job job = new Job.Builder()
                .setService(dependencies.getDispatcherServiceClass())
                .setUniqueWorkName(dependencies.getUniqueWorkName())
                .setExistingWorkPolicy(ExistingWorkPolicy.KEEP)
                .setConstraints(CONSTRAINT_NETWORK_CONNECTED)
                .build();
        dependencies.getLogger().verbose("Scheduling dispatch of " + dependencies.getModelClassName() + " records");
        dependencies.getJobScheduler().schedule(job, null);
    }
}
