package com.valranix.appconnect.sdk.inbox;

import com.valranix.appconnect.sdk.db.InboxEntity;
import com.valranix.appconnect.sdk.util.Converter;

/**
 * Changes a stored inbox message, for example its status.
 */
public interface InboxEntityConverter extends Converter<InboxEntity, InboxEntity> {
}
