package com.valranix.appconnect.sdk.db;

import java.util.Date;
import java.util.List;

/**
 * Room DAO of the AppConnect database; ActionBasedDisplayInfoRoomDao_Impl is its implementation.
 */
public interface ActionBasedDisplayInfoRoomDao {

    void deleteRecordsOlderThanCapDate(Date date);

    ActionBasedDisplayInfoEntity[] getDisplayedActionBasedEntityById(String notificationId);

    List<Long> getDisplayedActionBasedEntityIdsByDate(Date startDate, Date endDate, String deviceId, String customerId);

    List<Long> getInAppEntityIdsByDate(Date date, String deviceId, String customerId);

    void insertAll(List<ActionBasedDisplayInfoEntity> list);

    long insertOrReplace(ActionBasedDisplayInfoEntity entity);
}
