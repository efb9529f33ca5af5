package com.valranix.appconnect.sdk.internal;


import com.valranix.appconnect.sdk.db.InAppEntity;

import com.valranix.appconnect.sdk.db.DisplayedInAppRoomDao;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * DAO used when the database could not be opened: stores nothing and finds nothing.
 */
public final class NoOpDisplayedInAppRoomDao implements DisplayedInAppRoomDao {

    @Override
    public void insertAll(List<InAppEntity> pushEntities) {
    }

    @Override
    public long insertOrReplace(InAppEntity pushEntity) {
        return 0;
    }

    @Override
    public List<Long> getInAppEntityIdsByDate(Date date, String deviceId, String customerId) {
        return Collections.emptyList();
    }

    @Override
    public List<Long> getInAppEntityIdsByDate(Date date, Date endDate, String deviceId, String customerId, boolean excludeGlobalCappings, String inAppId) {
        return Collections.emptyList();
    }

    @Override
    public List<Long> getInAppEntityBySessionId(List<String> sessionIds, String deviceId, String customerId, boolean excludeGlobalCappings, String inAppId) {
        return Collections.emptyList();
    }

    @Override
    public InAppEntity[] getInAppEntityById(String id, int maxAmountOfRecords) {
        return new InAppEntity[0];
    }

    @Override
    public void deleteRecordsOlderThanCapDate(Date capDate) {
    }
}
