package com.valranix.appconnect.sdk.scheduler;

import com.valranix.appconnect.sdk.util.Callback;

import java.util.UUID;

/**
 * A job held back until WorkManager is available, kept with its callback. uniqueWorkName is the
 * job's name plus the instance id, which is what cancelByUniqueName compares.
 */
public class YieldJob {
    private final Job job;
    private final Callback callback;
    private final String uniqueWorkName;

    /**
     * Creates a new yield job.
     *
     * @param uniqueName work name which used as uniquename /tags
     * @param job job to enqueue when initialized
     * @param callback callback to execute when work is enqueued
     */
    public YieldJob(String uniqueName, Job job, Callback<UUID> callback) {
        this.uniqueWorkName = uniqueName;
        this.job = job;
        this.callback = callback;
    }

    /**
     * Gets the callback to be executed when work is enqueued.
     *
     * @return callback to execute.
     */
    public Callback<UUID> getCallback() {
        return this.callback;
    }

    /**
     * Gets the enqued job.
     *
     * @return job
     */
    public Job getJob() {
        return this.job;
    }

    /**
     * Gets the unique/tag name of the job.
     *
     * @return unique/tag name
     */
    public String getUniqueWorkName() {
        return this.uniqueWorkName;
    }
}
