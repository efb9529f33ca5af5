/*
 * Query step that stores a batch of in-app events: it turns each element of idContainers into an
 * InAppEntity marked not viewed, passes the whole list to the DAO's insertAll in one call, and
 * then reports true.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public final class InsertInAppEventsRunnable extends QueryRunnable {

    public final List idContainers;
    public final CurrentTimeProvider timeProvider;

    public InsertInAppEventsRunnable(DaoProvider daoProvider, Callback callback, final List idContainers, final CurrentTimeProvider timeProvider) {
        super(daoProvider, callback);
        this.idContainers = idContainers;
        this.timeProvider = timeProvider;
    }

    @Override
    public Object query(DaoProvider daoProvider) {
        final LinkedList<InAppEntity> entities = new LinkedList<>();
        // Each element is cast to IdContainer, so an element of any other type throws
        // ClassCastException before anything is inserted.
        for (Object item : idContainers) {
            final IdContainer idContainer = (IdContainer) item;
            final InAppEntity entity = new InAppEntity(
                    idContainer.getItemId(),
                    timeProvider == null ? null : new Date(timeProvider.getTimeInMillis()),
                    idContainer.getSessionId(),
                    idContainer.getDeviceId(),
                    idContainer.getCustomerId(),
                    false
            );
            entities.add(entity);
        }

        // An empty idContainers list still calls insertAll, with an empty list.
        daoProvider.getInAppDao().insertAll(entities);
        // True is returned without any per-row result, unlike InsertInAppEventRunnable, which
        // checks the returned row id.
        return true;
    }

    @Override
    public Object getOnFailedResult() {
        return Boolean.FALSE;
    }
}
