/*
 * Background query that fetches stored in-app records for one id, passing the id and count
 * straight to the DAO, and hands the resulting array to the callback.
 */
package com.valranix.appconnect.sdk.iamessaging.query;

import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;

public class GetDisplayedInAppByIdQuery extends QueryRunnable<InAppEntity[]> {

    private final String inAppId;
    private final int count;

    public GetDisplayedInAppByIdQuery(
            DaoProvider daoProvider,
            Callback callback,
            String inAppId,
            int count) {

        super(daoProvider, callback);
        this.inAppId = inAppId;
        this.count = count;
    }

    @Override
    public InAppEntity[] getOnFailedResult() {
        // The failure result is null, so callbacks must handle a null array.
        return null;
    }

    @Override
    public InAppEntity[] query(DaoProvider daoProvider) {
        return daoProvider.getInAppDao().getInAppEntityById(inAppId, count);
    }
}
