package com.valranix.appconnect.sdk.core.event;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.callbacks.AppConnectSynchronousCallBack;
import com.valranix.appconnect.sdk.network.error.AppConnectNetworkConnectionError;
import com.valranix.appconnect.sdk.network.error.AppConnectError;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 * Worker that sends stored records in batches of at most maxBatchSize. It keeps going while
 * records remain, and after a network failure it schedules a replacement job with a growing
 * backoff delay.
 */
@SuppressWarnings("unchecked")
public abstract class AppConnectDataDispatchJobService<M, ResponseModelT extends BaseResponseModel> extends Worker {

	public static final int INITIAL_VALUE = 0;
	private static final SecureRandom secureRandomForDispatchStartDate = new SecureRandom();

	protected final String instanceId;
	private final Logger logger;

	private DataDispatcherDependencyProvider dependencyProvider;

	private int maxBatchSize;

	public AppConnectDataDispatchJobService(final Context context,
		final WorkerParameters params) {
		super(context, params);
		// The instance id selects which registered AppConnect instance supplies this worker's
		// dependencies.
		this.instanceId = params.getInputData().getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");
		final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry().get(instanceId);
		// With no registered instance, dependencyProvider stays null and maxBatchSize stays 0, so
		// doWork returns before touching any storage.
		if (appConnect == null) {
			this.logger = ConnectCommonLog.getInstance();
		} else {
			this.dependencyProvider = createDependencyProvider(appConnect);
			this.maxBatchSize = dependencyProvider.getMaxBatchSize();
			final String loggerTag = "DataDispatchJobService-" + dependencyProvider
				.getModelClassName() + "][jobId=" + getId();
			this.logger = new ConnectTaggedLog(dependencyProvider.getLogger(), loggerTag);
		}
	}

	/**
	 * The method invoked to create a dependency provider instance, used to set up dependencies for the dispatching process.
	 * The dependency provider will be stored and used as a source of dependencies throughout the whole sequential batch dispatches
	 *
	 * @param appConnect Instance of {@link AppConnect} This instance can be used to construct the required dependencies for the dependency provider from
	 * @return {@link DataDispatcherDependencyProvider} instance be used as a source of configuration and dependency
	 */
	public abstract DataDispatcherDependencyProvider<M, ResponseModelT> createDependencyProvider(final AppConnect appConnect);

	@Override
	public Result doWork() {
		// Nothing can be fetched or sent without a dependency provider. The work ends here and
		// stored records stay as they are.
		if (dependencyProvider == null) {
			logger.error("Dependency provider is null, cannot dispatch data");
			return Result.success();
		} else {
			logger.verbose("Dependency setup completed. Starting dispatch");
			return dispatchBatch(false);
		}
	}

	/**
	 * Dispatches one batch of stored data. Records are deleted after a successful dispatch, when none of them is valid,
	 * or when the content is too large. While stored data remains, the next batch is dispatched.
	 * <p>
	 * On a network failure, a new backoff work is scheduled with the calculated backoff delay.
	 *
	 * @param startNewDispatchAfterSuccess whether this call follows a successfully dispatched batch
	 * @return The result of the dispatch operation
	 */
	private Result dispatchBatch(final boolean startNewDispatchAfterSuccess) {
		// A failed fetch is logged and treated like an empty store, so the work ends normally
		// instead of throwing.
		List<M> records = null;
		try {
			records = dependencyProvider.fetchDataToBeDispatched(maxBatchSize);
		} catch (final Exception e) {
			logger.error(e.toString());
		}
		if (records == null) {
			records = Collections.emptyList();
		}
		// Retention runs before the emptiness checks, so it also receives an empty list when
		// nothing is stored.
		final List<M> eligibleEvents = dependencyProvider.getRetentionPolicy().getRetention(records);

		// An empty store ends the work. A non-empty batch in which no record passes retention is
		// deleted, because none of those records would ever be sent.
		if (CollectionUtil.isEmpty(records)) {
			logger.verbose("There is no stored data, skipped dispatch");
			return Result.success();
		} else if (CollectionUtil.isEmpty(eligibleEvents)) { // eligible events should be dispatched, if this guard passes
			final String invalidEventsAsString = CollectionUtil.getListElementsString(records);
			logger.debug("There is no valid data to dispatch, dispatching didn't scheduled !Following invalid data will be deleted from client database\n"
				+ invalidEventsAsString);
			try {
				dependencyProvider.deleteRecords(records);
			} catch (final Exception e) {
				logger.error("Delete records failed, ", e.toString());
				logger.error("Could not delete the following invalid data from the client database\n" + invalidEventsAsString);
			}
			return Result.success();
		} else {
			logger.verbose("Found " + eligibleEvents.size() + " valid items to dispatch");
		}

		final Call apiCall = dependencyProvider.getApiCall(eligibleEvents);
		// Without an API call nothing is deleted, so the records stay stored for a later run.
		if (apiCall == null) {
			logger.error("Could not construct a valid API call for dispatching, data dispatching skipped");
			return Result.success();
		}

		final AppConnectSynchronousCallBack<ResponseModelT> appConnectSynchronousCallBack = new AppConnectSynchronousCallBack<>(apiCall, logger);
		// Checked right before the network call, so a stopped worker sends nothing and deletes
		// nothing.
		if (isStopped()) {
			return Result.success();
		} else {
			appConnectSynchronousCallBack.execute();
		}

		final AppConnectNetworkConnectionError retrofitError = appConnectSynchronousCallBack.getRetrofitError();
		// Content that is too large is not retried. It follows the success path, so the batch is
		// deleted instead of being rescheduled.
		final boolean isResponseTooLarge = retrofitError != null
			&& retrofitError.getErrorType() == AppConnectNetworkConnectionError.ErrorType.CONTENT_TOO_LARGE;

		if (!appConnectSynchronousCallBack.isSuccess() && !isResponseTooLarge) { //If network error and not "too large content" error occurs
			final String eventsAsString = CollectionUtil.getListElementsString(eligibleEvents);
			final AppConnectError appConnectServerError = appConnectSynchronousCallBack.getAppConnectError();
			final AppConnectNetworkConnectionError appConnectNetworkConnectionError = appConnectSynchronousCallBack.getRetrofitError();
			final StringBuilder errorString = new StringBuilder();
			errorString.append("Following data failed to dispatch due to network error: ")
				.append(eventsAsString)
				.append("\nAppConnectServerError: ")
				.append(appConnectServerError)
				.append("\nRetrofitError: ")
				.append(appConnectNetworkConnectionError);

			logger.error(errorString.toString());

			// After a success earlier in this run, counting restarts at attempt 2. Otherwise the
			// attempt number is one past the number this job received, so it keeps rising across
			// rescheduled jobs.
			final int attemptNo;
			if (startNewDispatchAfterSuccess) {
				// Need to start from attempt no 2, because there was a successful event dispatch before
				attemptNo = INITIAL_VALUE + 2;
			} else {
				attemptNo = getInputData().getInt("attemptNo", 1) + 1;
			}

			final int calculatedDelay = dependencyProvider.calculateBackoffWorkInitialDelay(attemptNo, logger);
			// Always match the attempt no and delay as a pair
			final int totalDelay = (startNewDispatchAfterSuccess ? INITIAL_VALUE : getInputData().getInt("delay", 0)) + calculatedDelay;

			// The expected start is now plus the cumulative delay. For example, 30 s carried in
			// plus 60 s calculated gives 90 s, so the expected start is now + 90000 ms.
			final long systemClockNow = dependencyProvider.getTimeProvider().getTimeInMillis();
			final long expectedStartTime = systemClockNow + TimeUnit.SECONDS.toMillis(totalDelay);

			// The next job receives this attempt number and the cumulative delay, so a further
			// failure continues the same sequence.
			final Data nextJobData = new Data.Builder()
				.putInt("attemptNo", attemptNo)
				.putInt("delay", totalDelay)
				.build();

			logger.verbose("Data dispatcher will schedule a new backoff work. Attempt number: " + attemptNo + " Start in " + calculatedDelay
				+ " seconds. Total backoff duration since the first job: " + totalDelay);

			// REPLACE under the unique work name makes this backoff job supersede any pending job
			// with that name. Its initial delay is only this attempt's delay, not the cumulative
			// one.
			final Job nextBatchJob = new Job.Builder()
				.setService(dependencyProvider.getDispatcherServiceClass())
				.setUniqueWorkName(dependencyProvider.getUniqueWorkName())
				.setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
				.setExtras(nextJobData)
				.setInitialDelay(calculatedDelay)
				.setConstraints(2)
				.setBackoffExpectedStartTime(expectedStartTime)
				.build();

			dependencyProvider.getJobScheduler().schedule(nextBatchJob, null);

			return Result.success();
		}

		// Both the too-large path and the success path end up deleting the fetched records.
		if (isResponseTooLarge) {
			final String eventsAsString = CollectionUtil.getListElementsString(eligibleEvents);
			logger.error("Following data cannot be dispatched due to content too large error and will be deleted from client database\n" + eventsAsString);
		} else {
			final String eventsAsString = CollectionUtil.getListElementsString(records);
			logger.debug("Following data has been dispatched successfully and will be deleted from client database\n" + eventsAsString);
		}
		// Here, we're trying to delete all the data that has been fetched from the database so far
		// even though there may be some records we decided not be dispatched.
		try {
			// If the delete fails, the run ends with a different result and does not fetch another
			// batch.
			dependencyProvider.deleteRecords(records);
		} catch (final Exception e) {
			logger.error("Delete records failed, ", e.toString());
			return Result.failure();
		}

		// This fetch only decides whether to continue; the recursive call fetches its own batch
		// again.
		List<M> nextRecords = null;
		try {
			nextRecords = dependencyProvider.fetchDataToBeDispatched(maxBatchSize);
		} catch (final Exception e) {
			logger.error(e.toString());
		}
		if (nextRecords == null) {
			nextRecords = Collections.emptyList();
		}
		if (!CollectionUtil.isEmpty(nextRecords)) {
			logger.verbose("Found " + nextRecords.size() + " items. Dispatching will continue with another batch.");
			// Passing true makes a failure in a later batch start its backoff at attempt 2. Each
			// further batch adds one stack frame.
			return dispatchBatch(true);
		} else {
			logger.verbose("There is no stored data left, dispatching completed");
			return Result.success();
		}
	}
}
