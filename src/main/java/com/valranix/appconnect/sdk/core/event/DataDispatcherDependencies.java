/*
 * Supplies an event dispatcher with everything it needs: a job scheduler, the event database,
 * batch sizes, a retention policy, backoff delays, the loading and deleting of stored events, and
 * the network call that uploads them. Batch sizes and the retention period are read from
 * RemoteConfig on every call, so they follow whatever remote config holds at that moment. Queries,
 * the retention policy and the backoff calculator are built fresh on each call. Only the
 * constructor fields are kept between calls.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.RetentionPolicy;
import com.valranix.appconnect.sdk.core.event.retentionpolicy.TimeBasedRetentionPolicy;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDaoProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.query.event.DeleteEventsQuery;
import com.valranix.appconnect.sdk.db.query.event.GetTopEventsQuery;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.engage.GroupedCollectEventsRequestModel;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

import retrofit2.Call;

public final class DataDispatcherDependencies
        implements DataDispatcherDependencyProvider {

    public final AppConnectConfig config;

    public final RemoteConfig remoteConfig;

    public final AppConnectDBI dbi;

    public final CurrentTimeProvider timeProvider;

    public final Logger logger;

    public DataDispatcherDependencies(final AppConnectConfig config,
                                      final AppConnectDBI dbi,
                                      final RemoteConfig remoteConfig,
                                      final Logger logger,
                                      final CurrentTimeProvider timeProvider) {
        this.config = config;
        this.remoteConfig = remoteConfig;
        this.dbi = dbi;
        this.timeProvider = timeProvider;
        this.logger = logger;
    }

    @Override
    public final AppConnectJobScheduler getJobScheduler() {
        // The scheduler is looked up by the config's instance id, so each SDK instance gets its
        // own scheduler.
        return AppConnectJobSchedulerProvider.getJobScheduler(config.getInstanceId());
    }

    @Override
    public final AppConnectDataDBI getDatabase() {
        // Narrows the general database interface to its event-specific part.
        return dbi.getEventDB();
    }

    @Override
    public final CurrentTimeProvider getTimeProvider() {
        return timeProvider;
    }

    @Override
    public final Logger getLogger() {
        return logger;
    }

    @Override
    public final String getUniqueWorkName() {
        return "AppConnectEventDispatchJobService";
    }

    @Override
    public final Class getDispatcherServiceClass() {
        return AppConnectEventDispatchJobService.class;
    }

    @Override
    public final int getMinBatchSize() {
        // Read from remote config on each call rather than cached, as is the max batch size below.
        return remoteConfig.getEventMinBatchSize();
    }

    @Override
    public final String getModelClassName() {
        return "Event";
    }

    @Override
    public final int getMaxBatchSize() {
        return remoteConfig.getEventMaxBatchSize();
    }

    @Override
    public final RetentionPolicy getRetentionPolicy() {
        // A new policy is built per call from the current event retention value and the shared
        // time provider.
        return new TimeBasedRetentionPolicy<>(remoteConfig.getEventRetention(), timeProvider);
    }

    @Override
    public final List fetchDataToBeDispatched(int maxBatchSize) {
        // Builds a top-events query capped at maxBatchSize and returns the list its runSync
        // produces.
        final GetTopEventsQuery topEventsQuery = new GetTopEventsQuery(
                new AppConnectDaoProvider(dbi),
                null,
                maxBatchSize);
        return topEventsQuery.runSync();
    }

    @Override
    public final int calculateBackoffWorkInitialDelay(
            final int retryCount,
            final Logger logger
    ) {
        // Randomness comes from SecureRandomProvider, and the logger passed in is used instead of
        // the logger field.
        final BackoffDelayCalculator delayCalculator =
                new BackoffDelayCalculator(
                        remoteConfig,
                        new BackoffDelayCalculator.SecureRandomProvider(),
                        logger);

        return delayCalculator.calculateBackoffWorkInitialDelayForEvent(retryCount);
    }

    @Override
    public final void deleteRecords(List recordsToBeDeleted) {
        (new DeleteEventsQuery(new AppConnectDaoProvider(dbi), null, recordsToBeDeleted))
                .runSync();
    }

    @Override
    public final Call getApiCall(List eventList) {
        // Wraps the events in one grouped request model and returns the Retrofit Call without
        // running it, so the caller decides whether to execute or enqueue it.
        return AppConnectServiceProvider
                .getInstance(config, logger)
                .getCoreService()
                .collectEvents(new GroupedCollectEventsRequestModel(eventList));
    }
}
