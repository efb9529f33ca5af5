package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.RecentEventCount;

import java.util.Comparator;

/**
 * Provides methods to compare two {@link RecentEventCount} objects. This class is used to sort
 * {@link RecentEventCount} list in descending order.
 */
public final class RecentEventCountComparator implements Comparator<RecentEventCount> {

    @Override
    public final int compare(final RecentEventCount first,
                             final RecentEventCount second) {
        // Putting second before first gives descending event-key order. Long.compare avoids the
        // overflow that subtracting the keys could cause.
        return Long.compare(second.getEventKey(), first.getEventKey());
    }
}
