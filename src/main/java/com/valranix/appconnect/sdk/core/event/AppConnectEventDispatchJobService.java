/*
 * Event-specific WorkManager worker for the shared batch dispatch job. It fixes the record type to
 * Event and the response to CollectEventsResponseModel. It builds the dispatch dependencies from
 * the AppConnect instance that the base constructor looked up by instance id.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.network.engage.CollectEventsResponseModel;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

public class AppConnectEventDispatchJobService extends
	AppConnectDataDispatchJobService<Event, CollectEventsResponseModel> {

	/**
	 * Static, so every worker instance of this class shares one system-clock time provider.
	 */
	private static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();
	public static final String UNIQUE_WORK_NAME = "AppConnectEventDispatchJobService";

	public AppConnectEventDispatchJobService(final Context context,
		final WorkerParameters params) {
		super(context, params);
	}

	@Override
	public DataDispatcherDependencyProvider<Event, CollectEventsResponseModel> createDependencyProvider(final AppConnect appConnect) {
		final AppConnectConfig appConnectConfig = appConnect
			.getConfig();
		// The remote config that is active when the worker is built is captured here, so later
		// config changes do not affect this run.
		final RemoteConfig remoteConfig = appConnect.getRemoteConfigClient().getActiveConfig();
		final AppConnectDBI db = appConnect.getAppConnectDatabase();
		final Logger logger = appConnect.getLogger();
		return new DataDispatcherDependencies(appConnectConfig, db, remoteConfig, logger, timeProvider);
	}
}
