package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * Room DAO of the AppConnect database; ActionBasedMessageRoomDao_Impl is its implementation.
 */
public interface ActionBasedMessageRoomDao {

    void deleteAll(List<ActionBasedMessageEntity> actionBasedMessageEntities);

    void deleteAll();

    List<ActionBasedMessageEntity> getAll();

    List<ActionBasedMessageEntity> getSingleByMessageId(String messageId);

    void insertAll(List<ActionBasedMessageEntity> actionBasedMessageEntities);

    void insertOrReplace(ActionBasedMessageEntity actionBasedMessageEntity);
}
