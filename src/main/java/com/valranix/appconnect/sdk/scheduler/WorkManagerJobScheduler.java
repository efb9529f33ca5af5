/*
 * Schedules Jobs through WorkManager for one AppConnect instance. schedule passes each job to
 * dispatch, which runs a JobEnqueueTask on one single-thread executor shared by all instances, so
 * enqueues run one at a time in submission order. While WorkManager cannot be obtained, jobs wait
 * in a yield list. A RetryCallBack is given processYieldJobs and the readiness check to dispatch
 * them, and a later schedule call also flushes the list ahead of its own job. The static accessors
 * expose per-instance state, such as the backoff start-time map, to the task and observer classes.
 */
package com.valranix.appconnect.sdk.scheduler;

import android.os.Handler;

import androidx.work.WorkManager;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.RetryCallBack;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of {@link AppConnectJobScheduler} using {@link WorkManager} to schedule jobs.
 */
public final class WorkManagerJobScheduler implements AppConnectJobScheduler {

    /**
     * Input data key to store AppConnect instance id.
     */
    public static final String KEY_INSTANCE_ID = "WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID";
    public static final String TAG = "WorkManagerJobScheduler";

    private static final CurrentTimeProvider currentTimeProvider = SystemCurrentTimeProvider.newInstance();
    /**
     * Main-looper Handler shared by all instances. It is created lazily by JobEnqueueTask under
     * the class lock.
     */
    private static Handler mainHandler;
    /**
     * Single thread shared by all instances, created on the first dispatch.
     */
    private static ExecutorService sharedExecutor;
    /**
     * Maps a work id to its backoff expected start time. JobEnqueueTask adds entries and
     * BackoffWorkObserver removes them when the work finishes.
     */
    private final HashMap backoffExpectedStartTimes = new HashMap();
    private final BuildInfoProviderImpl buildInfoProvider = new BuildInfoProviderImpl();
    private final String instanceId;
    private final ConnectTaggedLog log;
    /**
     * This stays null until the first job has to be deferred.
     */
    private RetryCallBack retryCallBack;
    /**
     * Holds jobs waiting for WorkManager. Copy-on-write iteration lets the cancel methods remove
     * entries inside their loops without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<YieldJob> yieldJobs = new CopyOnWriteArrayList<>();
    private WorkManager workManager;

    /**
     * Creates a new instance.
     *
     * @param instanceId AppConnect instance id, cannot be null.
     */
    public WorkManagerJobScheduler(final String instanceId) {
        super();
        this.instanceId = instanceId;

        AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);

        // Without a registered instance, logging falls back to the common log and the failed
        // lookup is reported.
        if (appConnect != null) {
            log = new ConnectTaggedLog(appConnect.getLogger(), TAG);
        } else {
            log = new ConnectTaggedLog(ConnectCommonLog.getInstance(), TAG);
            log.error("Could not get AppConnect instance with the instanceId: " + instanceId);
        }

        try {
            // WorkManager.getInstance throws IllegalStateException while WorkManager is not
            // initialized. workManager then stays null, and schedule defers jobs and tries again
            // later.
            this.workManager = WorkManager.getInstance(ApplicationContextProvider.getInstance().getApplication());
        } catch (Exception e) {
            log.error("Failed to initialize WorkManager", e);
        }
    }

    public static WorkManager getWorkManager(final WorkManagerJobScheduler scheduler) {
        return scheduler.workManager;
    }

    public static HashMap getBackoffExpectedStartTimes(final WorkManagerJobScheduler scheduler) {
        return scheduler.backoffExpectedStartTimes;
    }

    public static BuildInfoProviderImpl getBuildInfoProvider(final WorkManagerJobScheduler scheduler) {
        return scheduler.buildInfoProvider;
    }

    public static String getInstanceId(final WorkManagerJobScheduler scheduler) {
        return scheduler.instanceId;
    }

    public static ConnectTaggedLog getLog(final WorkManagerJobScheduler scheduler) {
        return scheduler.log;
    }

    public static Handler getHandler() {
        return WorkManagerJobScheduler.mainHandler;
    }

    public static void setHandler(final Handler mainHandler) {
        WorkManagerJobScheduler.mainHandler = mainHandler;
    }

    @Override
    public void cancelByTag(final String tag) {
        for (final YieldJob yieldJob : yieldJobs) {
            // Only pending jobs whose first tag equals the given tag are removed.
            if (yieldJob.getJob().getTags() != null && !yieldJob.getJob().getTags().isEmpty() && yieldJob.getJob().getTags().get(0).equals(tag)) {
                yieldJobs.remove(yieldJob);
                log.verbose("WorkManager job with [" + tag + "] tag is removed from the yield job list");
            }
        }
        if (workManager != null) {
            // Work already handed to WorkManager is cancelled by the same tag as well.
            workManager.cancelAllWorkByTag(tag);
        }
    }

    @Override
    public void cancelByUniqueName(final String uniqueName) {
        for (final YieldJob yieldJob : yieldJobs) {
            // Pending entries are stored under the job name plus instance id. On the first match,
            // the method removes the entry and returns without asking WorkManager to cancel
            // anything.
            if (yieldJob.getUniqueWorkName().equals(uniqueName)) {
                yieldJobs.remove(yieldJob);
                log.verbose("WorkManager job with [" + uniqueName + "] tag is removed from the yield job list");
                return;
            }
        }
        if (workManager != null) {
            workManager.cancelUniqueWork(uniqueName);
        }
    }

    @Override
    public void schedule(final Job job, final Callback<UUID> callback) {
        // The check also tries again to obtain WorkManager, so a late-initialized WorkManager is
        // picked up here.
        if (!isWorkManagerInitialized()) {
            enqueueYieldJob(job, callback);
            log.verbose("WorkManager is not initialized yet, job is enqueued to be processed later");
            return;
        }
        // Pending jobs are dispatched before the new one, so they reach the single-thread executor
        // first and keep their order.
        if (!yieldJobs.isEmpty()) {
            for (final YieldJob yieldJob : yieldJobs) {
                dispatch(yieldJob.getJob(), yieldJob.getCallback());
            }
            log.verbose("Enqueued jobs are processed");
            yieldJobs.clear();
        }

        dispatch(job, callback);
    }

    /**
     * Enqueue the job in async manner.
     *
     * @param job job to enqueue.
     * @param callback callback to run when work has been enqueued.
     */
    private void dispatch(final Job job, final Callback<UUID> callback) {
        Executor executor;
        // The executor is created lazily under the class lock, so all instances share the one
        // executor.
        synchronized (WorkManagerJobScheduler.class) {
            if (sharedExecutor == null) {
                sharedExecutor = Executors.newSingleThreadExecutor();
            }
            executor = sharedExecutor;
        }

        // The enqueue runs on the executor thread, so schedule returns before it completes, and
        // the result arrives only through the callback.
        executor.execute(new JobEnqueueTask(this, job, callback));
    }

    /**
     * Enqueues a job into a pending list of jobs that wait until {@link WorkManager} is initialized.
     *
     * @param job job to enqueue when WorkManager is ready.
     * @param callback callback to run when work has been enqueued.
     */
    private void enqueueYieldJob(final Job job, final Callback<UUID> callback) {
        // The stored name is the job name plus instance id, the same form JobEnqueueTask uses for
        // the unique work name.
        yieldJobs.add(new YieldJob(job.getUniqueWorkName() + instanceId, job, callback));

        // Only the first deferred job starts the retry; later jobs join the list it will process.
        if (retryCallBack == null) {
            retryCallBack = new RetryCallBack();
            // processYieldJobs is passed as the action and isWorkManagerInitialized as the
            // condition, with 100 ms and 5 as the remaining arguments.
            retryCallBack.executeWithRetry(() -> processYieldJobs(), () -> isWorkManagerInitialized(), 100L, TimeUnit.MILLISECONDS, 5);
        }
    }

    private boolean isWorkManagerInitialized() {
        // An existing manager is reused; only a null one triggers another getInstance attempt.
        if (workManager == null) {
            try {
                workManager = WorkManager.getInstance(ApplicationContextProvider.getInstance().getApplication());
            } catch (Exception e) {
                log.verbose("WorkManager is still not available");
            }
        }
        return workManager != null;
    }

    /**
     * Handle the enqueued jobs and clears the list.
     */
    private void processYieldJobs() {
        if (isWorkManagerInitialized()) {
            for (final YieldJob yieldJob : yieldJobs) {
                dispatch(yieldJob.getJob(), yieldJob.getCallback());
            }
            log.verbose("Enqueued jobs are processed");
            // The list is cleared after dispatching, so a later schedule call does not dispatch
            // these jobs a second time.
            yieldJobs.clear();
            retryCallBack.shutDown();
        } else {
            log.verbose("WorkManager is not initialized yet, job is enqueued to be processed later");
        }
    }
}
