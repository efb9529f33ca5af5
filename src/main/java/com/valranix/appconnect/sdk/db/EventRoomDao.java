package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * Room DAO of the AppConnect database; EventRoomDao_Impl is its implementation.
 */
public interface EventRoomDao {

    void insert(EventEntity event);

    void insertAll(List<EventEntity> events);

    void deleteAll(EventEntity... events);

    List<EventEntity> getAll();

    List<EventEntity> getAll(int limit);

    void deleteById(Long[] ids);

    Long getCount();
}
