package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.models.InAppMessageTrigger;

import java.util.Comparator;

/**
 * Orders triggers by priority, the lowest number first.
 */
public final class InAppTriggerPriorityComparator implements Comparator<InAppMessageTrigger> {

    @Override
    public int compare(final InAppMessageTrigger first, final InAppMessageTrigger second) {
        return Integer.compare(first.getPriority(), second.getPriority());
    }
}
