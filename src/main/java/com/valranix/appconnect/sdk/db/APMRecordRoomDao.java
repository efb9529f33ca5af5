package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * Room DAO of the AppConnect database; APMRecordRoomDao_Impl is its implementation.
 */
public interface APMRecordRoomDao {

    List<APMRecordEntity> getAll();

    List<APMRecordEntity> getAll(int i);

    void deleteAll(List<APMRecordEntity> list);

    void deleteById(Long[] ids);

    Long getCount();

    void insert(APMRecordEntity entity);

    void insertAll(List<APMRecordEntity> list);
}
