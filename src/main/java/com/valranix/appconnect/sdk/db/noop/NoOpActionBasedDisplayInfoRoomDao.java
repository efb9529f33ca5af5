/*
 * Stands in for the action-based display-info store without keeping any data. Lookups return empty
 * results, the delete and bulk insert do nothing, and insertOrReplace reports 0 as its row id.
 */
package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoEntity;
import com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoRoomDao;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class NoOpActionBasedDisplayInfoRoomDao implements
        ActionBasedDisplayInfoRoomDao {

    @Override
    public ActionBasedDisplayInfoEntity[] getDisplayedActionBasedEntityById(
            String id) {
        // A zero-length array rather than null, so callers can loop over the result or check its
        // length without a null check.
        return new ActionBasedDisplayInfoEntity[0];
    }

    @Override
    public List<Long> getDisplayedActionBasedEntityIdsByDate(Date from,
                                                             Date to,
                                                             String controllerRuleId,
                                                             String triggerId) {
        // Collections.emptyList is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Long> getInAppEntityIdsByDate(
            Date date, String controllerRuleId, String triggerId) {
        return Collections.emptyList();
    }

    @Override
    public void deleteRecordsOlderThanCapDate(Date date) {

    }

    @Override
    public void insertAll(List<ActionBasedDisplayInfoEntity> entities) {

    }

    @Override
    public long insertOrReplace(
            ActionBasedDisplayInfoEntity displayedInAppEntity) {
        // Nothing is written, and the returned 0 is the only trace of the call.
        return 0;
    }
}
