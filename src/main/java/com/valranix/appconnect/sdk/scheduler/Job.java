package com.valranix.appconnect.sdk.scheduler;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describes a unit of work handed to AppConnectJobScheduler and is built only through Builder. The
 * tag list and constraint array are kept as passed to the Builder.
 */
public final class Job {

        private final ExistingWorkPolicy existingWorkPolicy;
        private final Data inputData;
    private final List<String> tags;
    /**
     * Codes read by JobEnqueueTask: 1 requires an unmetered network, 2 a connected one, and 4 and
     * 8 set further constraints, with 8 applied only on API 23 and above. Other values are
     * ignored, and null means no constraints.
     */
    private final int[] constraints;
        private final Class<? extends ListenableWorker> service;
    private final boolean periodic;

    /**
     * Read only for one-time work, where JobEnqueueTask applies it in seconds. Periodic work
     * starts without this delay.
     */
    private final long initialDelay;
    private final long periodicJobInterval;
    /**
     * JobEnqueueTask appends the instance id to this name, so the same name used by two AppConnect
     * instances gives two distinct unique works.
     */
    private final String uniqueWorkName;
    /**
     * -1 means no backoff time. Any other value is recorded per work id, and the work is observed
     * until it finishes.
     */
    private final long backoffExpectedStartTime;
        private final TimeUnit periodicJobIntervalTimeUnit;

    private Job(final Builder builder) {
        this.service = builder.service;
        this.uniqueWorkName = builder.uniqueWorkName;
        this.tags = builder.tags;
        this.existingWorkPolicy = builder.existingWorkPolicy;
        this.initialDelay = builder.initialDelay;
        this.constraints = builder.constraints;
        this.inputData = builder.inputData;
        this.periodic = builder.periodic;
        this.periodicJobInterval = builder.periodicJobInterval;
        this.periodicJobIntervalTimeUnit = builder.periodicJobIntervalTimeUnit;
        this.backoffExpectedStartTime = builder.backoffExpectedStartTime;
    }

    /**
     * Gets the backoff start time of the job.
     *
     * @return expected backoff start time, or -1 if not set
     */
    public long getBackoffExpectedStartTime() {
        return this.backoffExpectedStartTime;
    }

    /**
     * Gets the constraints of the job.
     *
     * @return constraints for the job
     */
    public int[] getConstraints() {
        return this.constraints;
    }

    /**
     * Gets the existing work policy of the job.
     *
     * @return the existing work policy
     */
    public ExistingWorkPolicy getExistingWorkPolicy() {
        return this.existingWorkPolicy;
    }

    /**
     * Gets the initial delay of the job.
     *
     * @return initial delay for the job
     */
    public long getInitialDelay() {
        return this.initialDelay;
    }

    /**
     * Gets the input data of the job.
     *
     * @return the input data
     */
    public Data getInputData() {
        return this.inputData;
    }

    /**
     * Gets the periodic interval of the job.
     *
     * @return the periodic interval for the job
     */
    public long getPeriodicJobInterval() {
        return this.periodicJobInterval;
    }

    /**
     * Gets the periodic interval timeunit of the job.
     *
     * @return the periodic interval timeunit for the job
     */
    public TimeUnit getPeriodicJobIntervalTimeUnit() {
        return this.periodicJobIntervalTimeUnit;
    }

    /**
     * Gets the service class of the job.
     *
     * @return service class of the job
     */
    public Class<? extends ListenableWorker> getService() {
        return this.service;
    }

    /**
     * Gets the tags of the job.
     *
     * @return tags for the job
     */
    public List<String> getTags() {
        return this.tags;
    }

    /**
     * Gets the work name of the job.
     *
     * @return the work name
     */
    public String getUniqueWorkName() {
        return this.uniqueWorkName;
    }

    /**
     * Checks whether the job is periodic
     *
     * @return <code>true</code> if the job is periodic
     */
    public boolean isPeriodic() {
        return this.periodic;
    }

        public final static class Builder {

        private Class<? extends ListenableWorker> service;
        private String uniqueWorkName;
        private List<String> tags;
        private int[] constraints;
        /**
         * APPEND by default. For periodic jobs only KEEP is carried over, and every other policy
         * becomes REPLACE.
         */
        private ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND;
        private long initialDelay = 0;
        private long backoffExpectedStartTime = -1;
        private long periodicJobInterval;
        /**
         * Empty by default so that JobEnqueueTask can always copy it into the request data.
         */
        private Data inputData = new Data.Builder().build();
        private boolean periodic;
        private TimeUnit periodicJobIntervalTimeUnit;

        public Job build() {
            return new Job(this);
        }

        public Builder setBackoffExpectedStartTime(final long backoffExpectedStartTime) {
            this.backoffExpectedStartTime = backoffExpectedStartTime;
            return this;
        }

        public Builder setConstraints(final int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setExistingWorkPolicy(final ExistingWorkPolicy existingWorkPolicy) {
            this.existingWorkPolicy = existingWorkPolicy;
            return this;
        }

        public Builder setExtras(final Data inputData) {
            this.inputData = inputData;
            return this;
        }

        public Builder setInitialDelay(final long initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        /**
         * Interval and unit are only read when periodic is true.
         */
        public Builder setPeriodic(final boolean periodic, final long periodicJobInterval, TimeUnit periodicJobIntervalTimeUnit) {
            this.periodic = periodic;
            this.periodicJobInterval = periodicJobInterval;
            this.periodicJobIntervalTimeUnit = periodicJobIntervalTimeUnit;
            return this;
        }

        public Builder setService(final Class<? extends ListenableWorker> service) {
            this.service = service;
            return this;
        }

        /**
         * Only one-time requests get these tags. cancelByTag matches pending jobs by their first
         * tag only.
         */
        public Builder setTags(final List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setUniqueWorkName(final String uniqueWorkName) {
            this.uniqueWorkName = uniqueWorkName;
            return this;
        }
    }
}
