package com.valranix.appconnect.sdk.db;

import java.util.Date;
import java.util.List;

/**
 * Room DAO of the AppConnect database; GoalRoomDao_Impl is its implementation.
 */
public interface GoalRoomDao {

    void insert(GoalEntity goal);

    void insertAll(List<GoalEntity> goalEntities);

    void delete(GoalEntity goal);

    void deleteAll(List<GoalEntity> goals);

    void deleteByPushIdSchId(String pushIdSchId);

    void deleteExpiredGoals(Date date);

    List<GoalEntity> getAll();

    List<GoalEntity> getPayloadForEventNamesQuery(String conversionEvent, Date expirationTime);
}
