package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.CrashEntity;

import com.valranix.appconnect.sdk.db.CrashRoomDao;
import java.util.Collections;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpCrashRoomDao implements CrashRoomDao {

    @Override
    public void deleteAll(CrashEntity... items) {
    }

    @Override
    public void deleteById(Long[] ids) {
    }

    @Override
    public List<CrashEntity> getAll() {
        return Collections.emptyList();
    }

    @Override
    public List<CrashEntity> getAll(int limit) {
        return Collections.emptyList();
    }

    @Override
    public Long getCount() {
        return 0L;
    }

    @Override
    public void insert(CrashEntity entity) {
    }

    @Override
    public void insertAll(List<CrashEntity> entities) {
    }
}
