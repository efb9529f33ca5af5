package com.valranix.appconnect.sdk.db;

import java.util.Date;
import java.util.List;

/**
 * Room DAO of the AppConnect database; DisplayedInAppRoomDao_Impl is its implementation.
 */
public interface DisplayedInAppRoomDao {

    void insertAll(List<InAppEntity> pushEntities);

    long insertOrReplace(InAppEntity pushEntity);

    List<Long> getInAppEntityIdsByDate(Date date, String deviceId, String customerId);

    List<Long> getInAppEntityIdsByDate(Date date, Date endDate, String deviceId, String customerId, boolean excludeGlobalCappings, String inAppId);

    List<Long> getInAppEntityBySessionId(List<String> sessionIds, String deviceId, String customerId, boolean excludeGlobalCappings, String inAppId);

    InAppEntity[] getInAppEntityById(String id, int maxAmountOfRecords);

    void deleteRecordsOlderThanCapDate(Date capDate);
}
