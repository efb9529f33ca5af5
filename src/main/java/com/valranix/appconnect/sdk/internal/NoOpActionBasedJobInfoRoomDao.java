package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity;

import com.valranix.appconnect.sdk.db.ActionBasedJobInfoRoomDao;
import java.util.Collections;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpActionBasedJobInfoRoomDao implements ActionBasedJobInfoRoomDao {

    @Override
    public List<ActionBasedJobInfoEntity> getAll() {
        return Collections.emptyList();
    }

    @Override
    public List<ActionBasedJobInfoEntity> getAll(String notificationId) {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll(List<ActionBasedJobInfoEntity> list) {
    }

    @Override
    public void deleteByJobId(String jobId) {
    }

    @Override
    public void deleteByPushMessageId(List<String> list) {
    }

    @Override
    public void deleteExpired(Long l) {
    }

    @Override
    public void insertAll(List<ActionBasedJobInfoEntity> list) {
    }

    @Override
    public void insertOrReplace(ActionBasedJobInfoEntity entity) {
    }
}
