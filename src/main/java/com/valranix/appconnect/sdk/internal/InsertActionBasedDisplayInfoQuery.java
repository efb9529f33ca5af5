package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;

/**
 * Records that an action-based notification (the item id) was shown now to the device and
 * customer of the id container.
 */
public final class InsertActionBasedDisplayInfoQuery extends QueryRunnable<Boolean> {

    public final CurrentTimeProvider timeProvider;
    public final IdContainer displayInfo;

    public InsertActionBasedDisplayInfoQuery(final DaoProvider daoProvider, final Callback<Boolean> callback,
                                             final CurrentTimeProvider timeProvider, final IdContainer displayInfo) {
        super(daoProvider, callback);
        this.timeProvider = timeProvider;
        this.displayInfo = displayInfo;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(final DaoProvider daoProvider) {
        daoProvider.getActionBasedDisplayInfoRoomDao().insertOrReplace(new ActionBasedDisplayInfoEntity(
                displayInfo.getItemId(), new Date(timeProvider.getTimeInMillis()),
                displayInfo.getDeviceId(), displayInfo.getCustomerId()));
        return Boolean.TRUE;
    }
}
