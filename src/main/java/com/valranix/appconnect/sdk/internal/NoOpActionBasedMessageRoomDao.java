package com.valranix.appconnect.sdk.internal;


import com.valranix.appconnect.sdk.db.ActionBasedMessageEntity;

import com.valranix.appconnect.sdk.db.ActionBasedMessageRoomDao;
import java.util.Collections;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpActionBasedMessageRoomDao implements ActionBasedMessageRoomDao {

    @Override
    public void deleteAll(List<ActionBasedMessageEntity> actionBasedMessageEntities) {
    }

    @Override
    public void deleteAll() {
    }

    @Override
    public List<ActionBasedMessageEntity> getAll() {
        return Collections.emptyList();
    }

    @Override
    public List<ActionBasedMessageEntity> getSingleByMessageId(String messageId) {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<ActionBasedMessageEntity> actionBasedMessageEntities) {
    }

    @Override
    public void insertOrReplace(ActionBasedMessageEntity actionBasedMessageEntity) {
    }
}
