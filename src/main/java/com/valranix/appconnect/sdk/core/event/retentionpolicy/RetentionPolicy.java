package com.valranix.appconnect.sdk.core.event.retentionpolicy;

import java.util.List;

/**
 * Picks the stored records that are still worth sending.
 */
public interface RetentionPolicy<M> {

    /**
     * @return the records to send, in their given order
     */
    List<M> getRetention(List<M> records);
}
