/*
 * Enforces an event rate limit with hourly counters kept in a rate-limiting container. Each
 * counted event adds one to the bucket for its hour. Once the total over the tracking period
 * reaches the limit, the block time is stored, subscribers are told true and the counts are
 * cleared. After the blocking period passes, the block is lifted and subscribers are told false. A
 * stored block time of -1 is the shared marker for the unblocked state.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.RecentEventCountComparator;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.DateTimeUtil;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.List;

public final class AppConnectRateLimitingHandler implements RateLimitingHandler {

	private final SubscriptionManager<Boolean> subscriptionManager;
	private final RemoteConfig remoteConfig;
	private final RateLimitingContainer rateLimitingContainer;
	private final CurrentTimeProvider timeProvider;

	private static final RecentEventCountComparator recentEventCountComparator = new RecentEventCountComparator();

	public AppConnectRateLimitingHandler(final SubscriptionManager<Boolean> subscriptionManager,
		final RemoteConfig remoteConfig, final RateLimitingContainer rateLimotingContainer,
		final CurrentTimeProvider currentTimeProvider) {
		this.subscriptionManager = subscriptionManager;
		this.remoteConfig = remoteConfig;
		this.rateLimitingContainer = rateLimotingContainer;
		this.timeProvider = currentTimeProvider;
	}

	public void blockEventsIfNeeded() {
		// The window start is floored to the hour, so a partial hour counts in full: for example,
		// 10:47 minus a two-hour period gives 08:47, floored to 08:00.
		final long startDate = DateTimeUtil
				.floorDateToHour(this.timeProvider.getTimeInMillis() - this.remoteConfig.getTrackingPeriod());

		// A block is started only from the unblocked state, so an existing block time is never
		// overwritten and subscribers are notified once.
		if (this.rateLimitingContainer.getBlockedDateMillis() == -1 &&
				this.rateLimitingContainer.getTotalEventCountFrom(startDate) >= this.remoteConfig.getLimits()) {
			this.rateLimitingContainer
					.putBlockedDateInMillis(this.timeProvider.getTimeInMillis());
			subscriptionManager.notifySubscribers(true);
			// The counts are cleared after blocking, and no counting happens while blocked, so
			// counting restarts from zero after the block is lifted.
			this.rateLimitingContainer.clearRecentEventCountsList();
		}
	}

	public void unblockEventsIfNeeded() {
		if (this.rateLimitingContainer.getBlockedDateMillis() != -1 &&
				this.rateLimitingContainer.getBlockedDateMillis() + this.remoteConfig.getBlockingPeriod()
						< this.timeProvider.getTimeInMillis()) {
			this.rateLimitingContainer
					.putBlockedDateInMillis(-1);
			this.subscriptionManager.notifySubscribers(false);
		}
	}

	public void incrementCounterForCurrentEventBlock() {
		// Events arriving while blocked are not counted at all.
		if (this.rateLimitingContainer.getBlockedDateMillis() == -1) {
			final long currentTimeMillis = DateTimeUtil.floorDateToHour(this.timeProvider.getTimeInMillis());
			final int recentEventCount = this.rateLimitingContainer.getRecentEventCount(currentTimeMillis);
			this.rateLimitingContainer.putRecentEventCount(currentTimeMillis, recentEventCount + 1);
			final List allRecentEventCounts = this.rateLimitingContainer.getRecentEventCountList();
			// At most 360 hourly buckets are kept: the list is sorted with the comparator and
			// every entry from position 360 on is removed, so which buckets go depends on the
			// comparator's order.
			if (allRecentEventCounts.size() > 360) {
				Collections.sort(allRecentEventCounts, recentEventCountComparator);
				final List eventCountListToBeDeleted = allRecentEventCounts.subList(360, allRecentEventCounts.size());
				this.rateLimitingContainer.removeOldEventCounts(eventCountListToBeDeleted);
			}
		}
	}

	public void subscribeToStateChanges(final Subscriber subscriber) {
		subscriptionManager.subscribe(subscriber);
	}
}
