package com.valranix.appconnect.sdk.db;

import java.util.List;

/**
 * Room DAO of the AppConnect database; ActionBasedJobInfoRoomDao_Impl is its implementation.
 */
public interface ActionBasedJobInfoRoomDao {

    List<ActionBasedJobInfoEntity> getAll();

    List<ActionBasedJobInfoEntity> getAll(String notificationId);

    void deleteAll(List<ActionBasedJobInfoEntity> list);

    void deleteByJobId(String jobId);

    void deleteByPushMessageId(List<String> list);

    void deleteExpired(Long l);

    void insertAll(List<ActionBasedJobInfoEntity> list);

    void insertOrReplace(ActionBasedJobInfoEntity entity);
}
