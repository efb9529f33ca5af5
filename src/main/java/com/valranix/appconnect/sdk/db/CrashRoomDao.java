package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * Room DAO of the AppConnect database; CrashRoomDao_Impl is its implementation.
 */
public interface CrashRoomDao {

    void deleteAll(CrashEntity... items);

    void deleteById(Long[] ids);

    List<CrashEntity> getAll();

    List<CrashEntity> getAll(int limit);

    Long getCount();

    void insert(CrashEntity entity);

    void insertAll(List<CrashEntity> entities);
}
