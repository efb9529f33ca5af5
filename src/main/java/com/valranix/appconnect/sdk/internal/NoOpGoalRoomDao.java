package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.GoalEntity;

import com.valranix.appconnect.sdk.db.GoalRoomDao;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpGoalRoomDao implements GoalRoomDao {

    @Override
    public void insert(GoalEntity goal) {
    }

    @Override
    public void insertAll(List<GoalEntity> goalEntities) {
    }

    @Override
    public void delete(GoalEntity goal) {
    }

    @Override
    public void deleteAll(List<GoalEntity> goals) {
    }

    @Override
    public void deleteByPushIdSchId(String pushIdSchId) {
    }

    @Override
    public void deleteExpiredGoals(Date date) {
    }

    @Override
    public List<GoalEntity> getAll() {
        return Collections.emptyList();
    }

    @Override
    public List<GoalEntity> getPayloadForEventNamesQuery(String conversionEvent, Date expirationTime) {
        return Collections.emptyList();
    }
}
