package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.APMRecordEntity;

import com.valranix.appconnect.sdk.db.APMRecordRoomDao;
import java.util.Collections;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpAPMRecordRoomDao implements APMRecordRoomDao {

    @Override
    public List<APMRecordEntity> getAll() {
        return Collections.emptyList();
    }

    @Override
    public List<APMRecordEntity> getAll(int i) {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<APMRecordEntity> list) {
    }

    @Override
    public void deleteById(Long[] ids) {
    }

    @Override
    public Long getCount() {
        return 0L;
    }

    @Override
    public void insert(APMRecordEntity entity) {
    }

    @Override
    public void insertAll(List<APMRecordEntity> list) {
    }
}
