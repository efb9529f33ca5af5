/*
 * Inbox converter that overwrites each entity's status with the fixed value given at construction.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.inbox.InboxEntityConverter;

public class StatusInboxConverter implements InboxEntityConverter {
    public final String status;

    public StatusInboxConverter(String status) {
        this.status = status;
    }

    @Override
    public InboxEntity convert(InboxEntity inboxEntity) {
        // The entity is changed in place, and the same instance is returned.
        inboxEntity.status = status;
        return inboxEntity;
    }
}
