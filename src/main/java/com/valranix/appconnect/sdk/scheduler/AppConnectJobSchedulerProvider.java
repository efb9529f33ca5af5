package com.valranix.appconnect.sdk.scheduler;

import java.util.HashMap;

/**
 * Implementation of providing {@link AppConnectJobScheduler} instance.
 * <p>
 * The implementation caches the instances per instanceId.
 */
public final class AppConnectJobSchedulerProvider {

    /**
     * Keyed by instance id. Holds one WorkManagerJobScheduler per id for the life of the process;
     * entries are never removed.
     */
    private static final HashMap schedulers = new HashMap();

    /**
     * Returns the {@link AppConnectJobScheduler} of the given instance id.
     * <p>
     * The instance is created once and cached; the cache is only read and written under the lock.
     *
     * @param instanceId AppConnect instance id, cannot be null.
     *
     * @return instance of {@link AppConnectJobScheduler} for the instanceId.
     */
    public static AppConnectJobScheduler getJobScheduler(final String instanceId) {

        // Fast path, taken once the scheduler for this id exists; read under the lock as the map is not thread-safe.
        synchronized (AppConnectJobScheduler.class) {
            if (schedulers.containsKey(instanceId)) {
                return (AppConnectJobScheduler) schedulers.get(instanceId);
            }
        }

        synchronized (AppConnectJobScheduler.class) {
            // Checked again under the lock so that two threads that both missed the fast path
            // create only one scheduler for the id.
            if (!schedulers.containsKey(instanceId)) {
                WorkManagerJobScheduler jobScheduler = new WorkManagerJobScheduler(instanceId);
                schedulers.put(instanceId, jobScheduler);
                return jobScheduler;
            } else {
                return (AppConnectJobScheduler) schedulers.get(instanceId);
            }
        }
    }
}
