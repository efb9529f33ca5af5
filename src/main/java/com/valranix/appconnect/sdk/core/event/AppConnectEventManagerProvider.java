package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.analytics.state.AppConnectApplicationStateTracker;
import com.valranix.appconnect.sdk.core.event.validationrules.EventValidator;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.internal.EventManagerDependencyProvider;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.List;

/**
 * Provider class for creating instances of {@link DefaultEventManager}
 */
public final class AppConnectEventManagerProvider {

	/**
	 * @param appConnectConfig                 Configuration
	 * @param remoteConfig                     Remote configuration
	 * @param appConnectDBI                    Local database
	 * @param eventSubscriptionManager         Subscription manager
	 * @param rateLimitingHandler              Handler for checking rate limiting
	 * @param superAttributeHandler            Handler for super attributes
	 * @param geolocationHandler               Handler for geolocation
	 * @param stateTracker                     Application state tracker
	 * @param currentTimeProvider              Current time provider
	 * @param logger                           Logger
	 * @return a new event manager
	 */
	public static synchronized AppConnectEventManager newInstance(
		final AppConnectConfig appConnectConfig,
		final RemoteConfig remoteConfig,
		final AppConnectDBI appConnectDBI,
		final EventSubscriptionManager eventSubscriptionManager,
		final RateLimitingHandler rateLimitingHandler,
		final SuperAttributeHandler superAttributeHandler,
		final GeolocationHandler geolocationHandler,
		final AppConnectApplicationStateTracker stateTracker,
		final CurrentTimeProvider currentTimeProvider,
		final Logger logger) {



		// The dispatcher is built from the same config, remote config, database, logger and time
		// provider as the manager, so dispatching and collecting work on the same stored state.
		final DataDispatcher<Event> dataDispatcher =
			new DataDispatcher(new DataDispatcherDependencies(appConnectConfig,
				appConnectDBI,remoteConfig,logger,currentTimeProvider));

		final ApplicationContextProvider applicationContext = ApplicationContextProvider.getInstance();

		// Rate limiting preferences are created per instance id, so separate AppConnect instances
		// get separate preferences.
		final RateLimitingPreferences rateLimitingPreferences = new RateLimitingPreferences(applicationContext,
			appConnectConfig.getInstanceId());

		// The validator list is built once here from the current remote config and is shared with
		// the manager through the dependency provider.
		final List<EventValidator> eventManagerValidators = EventValidatorUtility
			.getEventManagerValidators(remoteConfig, rateLimitingPreferences, currentTimeProvider, logger);

		EventManagerDependencyProvider dependencyProvider =
			new EventManagerDependencyProvider(appConnectDBI,dataDispatcher,appConnectConfig,remoteConfig,logger,rateLimitingHandler,
				superAttributeHandler,geolocationHandler,eventManagerValidators,eventSubscriptionManager,stateTracker);

		// Although the declared type is AppConnectEventManager, this method always returns a
		// DefaultEventManager.
		return new DefaultEventManager(dependencyProvider);
	}
}
