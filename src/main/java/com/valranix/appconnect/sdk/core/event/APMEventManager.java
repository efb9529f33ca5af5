/*
 * Specializes the generic event manager for APM records: every collaborator the base class needs
 * comes from one dependency provider, and two APM-specific gates are added on collecting and on
 * dispatch.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.apm.APMRecord;

public class APMEventManager extends EventManager<APMRecord>{

	private final ApmEventManagerDependencyProvider dependencyProvider;

	public APMEventManager( final ApmEventManagerDependencyProvider dependencyProvider){
		super(dependencyProvider,dependencyProvider.getEventSubscriptionManager(),dependencyProvider.getRateLimitingHandler(),
				dependencyProvider.getSuperAttributeHandler(),dependencyProvider.getGeolocationHandler(),dependencyProvider.getRemoteConfig());
		this.dependencyProvider = dependencyProvider;
	}




	@Override
	public boolean isIneligibleForEventCollecting() {
		// Collecting is refused if any of three switches says so: global collecting disabled, APM
		// disabled locally, or APM disabled in remote config.
		return dependencyProvider.getConfig().isEventCollectingDisabled()||
				!dependencyProvider.getConfig().getAPMConfig().isEnabled() || !dependencyProvider.getRemoteConfig().isApmEnabled();
	}

	@Override
	public boolean isNewStateIneligibleForDispatch(int newState) {
		// Only state 2 permits dispatch; every other state is reported as ineligible.
		return newState != 2;
	}
}
