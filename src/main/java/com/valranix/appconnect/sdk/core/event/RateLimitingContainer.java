package com.valranix.appconnect.sdk.core.event;

import java.util.List;

/**
 * Stores the hourly event counts and the time events were blocked at for rate limiting.
 */
public interface RateLimitingContainer {

    void clearRecentEventCountsList();

    void putBlockedDateInMillis(long blockedDateMillis);

    /**
     * @return the time events were blocked at, or -1 when they are not blocked
     */
    long getBlockedDateMillis();

    int getRecentEventCount(long eventKey);

    void putRecentEventCount(long eventKey, int eventCount);

    /**
     * @return the sum of the counts of the hours starting at or after the given hour
     */
    int getTotalEventCountFrom(long eventKey);

    List<RecentEventCount> getRecentEventCountList();

    void removeOldEventCounts(List<RecentEventCount> pastEventsToRemove);
}
