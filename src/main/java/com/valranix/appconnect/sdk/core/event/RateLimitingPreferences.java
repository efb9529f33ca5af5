/*
 * Persists rate-limiting state in a SharedPreferences file. One entry holds the time the limit was
 * exceeded, and other entries hold int counts keyed by the decimal string of a long event key.
 * Counts are read back by scanning every entry, skipping the blocked-date key and any entry that
 * doesn't parse as a count. Totals sum the counts whose key is at or above a given key. Every
 * write goes through apply.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds filesystem based {@link SharedPreferences} instance for rate limiting helper module.
 */
public class RateLimitingPreferences
        extends AppConnectPreferences
        implements RateLimitingContainer {

    public RateLimitingPreferences(final AppConnectSharedPreferencesProvider provider,
                                   final String mainKey) {
        super(provider, mainKey);
    }

    /**
     * Preference key for the blocked date. getRecentEventCountList skips it because it is stored
     * alongside the numeric count keys.
     */
    private static final String KEY_EXCEEDED_AT = "138268afbc36f1e8284f816a073e6759c95f3218";

    @Override
    public String getFileName() {
        return "c8da4660983b7dc814d3ae1367bd6fab73405d03";
    }

    /**
     * The blocked date is read before editing, because clear() in an editor wipes every entry
     * before that edit's puts are applied. Writing the date back in the same edit therefore keeps
     * it. If no date was stored, -1 is written, so the key then exists holding -1.
     */
    @Override
    public void clearRecentEventCountsList() {
        //First get Blocked Date
        final long blockedDate = getPreferences().getLong(KEY_EXCEEDED_AT, -1L);

        //then clear for both recent event counts and Blocked Date
        getPreferences().edit()
                .clear()
                .putLong(KEY_EXCEEDED_AT, blockedDate)
                .apply();
    }

    @Override
    public void putBlockedDateInMillis(final long blockedDateMillis) {
        getPreferences().edit().putLong(KEY_EXCEEDED_AT, blockedDateMillis).apply();
    }

    @Override
    public long getBlockedDateMillis() {
        // Returns -1 when no blocked date has been stored.
        return getPreferences().getLong(KEY_EXCEEDED_AT, -1);
    }

    @Override
    public int getRecentEventCount(long eventKey) {
        // A key with no stored count reads as 0.
        return getPreferences().getInt(String.valueOf(eventKey), 0);
    }

    @Override
    public void putRecentEventCount(long eventKey, int eventCount) {
        getPreferences().edit().putInt(String.valueOf(eventKey), eventCount).apply();
    }

    @Override
    public int getTotalEventCountFrom(long eventKey) {
        int total = 0;

        for (RecentEventCount recentEventCount : getRecentEventCountList()) {
            // Keys are compared numerically. For example, with counts {100: 2, 200: 3, 300: 5} and
            // eventKey 200, the total is 3 + 5 = 8.
            if (recentEventCount.getEventKey() >= eventKey) {
                total += recentEventCount.getEventCount();
            }
        }

        return total;
    }

    @Override
    public List<RecentEventCount> getRecentEventCountList() {
        final Map<String, ?> fullMap = getPreferences().getAll();

        final int count = fullMap.size();
        final List<RecentEventCount> recentEventCounts =
                new ArrayList<>(count);

        for (Map.Entry<String, ?> entry : fullMap.entrySet()) {

            // Skip the blocked date key
            if (entry.getKey().equals(KEY_EXCEEDED_AT)) {
                continue;
            }

            // The key must be numeric and the value an integer
            try {
                // A key such as "abc" throws NumberFormatException. A value stored with another
                // type, such as a Long, throws ClassCastException. Both cases drop the entry.
                final long eventKey = Long.parseLong(entry.getKey());
                final int eventCount = (Integer)entry.getValue();

                final RecentEventCount recentEventCount =
                        new RecentEventCount(eventKey, eventCount);

                recentEventCounts.add(recentEventCount);

            } catch (NumberFormatException | ClassCastException ignored) {
                // Entries that are not event counts are skipped
            }
        }

        return recentEventCounts;
    }

    @Override
    public void removeOldEventCounts(List<RecentEventCount> pastEventsToRemove) {
        final SharedPreferences.Editor eventCountsEditor = getPreferences().edit();

        // All removals go into one editor and are applied together once.
        for (RecentEventCount recentEventCount : pastEventsToRemove) {
            eventCountsEditor.remove(String.valueOf(recentEventCount.getEventKey()));
        }

        eventCountsEditor.apply();
    }
}
