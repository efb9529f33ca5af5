/*
 * Answers in-app message storage requests without storing anything. Each method calls its callback
 * at once, on the calling thread: false for the delete and both inserts, null for the
 * displayed-message lookup, and an empty list for the capping-rule counts. A null callback is
 * skipped, so the call then does nothing.
 */
package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import androidx.core.util.Pair;

public class NoOpInAppDBI implements InAppMessageDataDBI {

    @Override
    public void deleteByDate(Date date, Callback<Boolean> callback, CurrentTimeProvider currentTimeProvider) {
        if (callback != null) {
            // false reports that no records were deleted; the date and time provider are not read.
            callback.onComplete(false);
        }
    }

    @Override
    public void getDisplayedInAppById(String campaignId, int triggerId, Callback<InAppEntity[]> callback) {
        if (callback != null) {
            // null, not an empty array, so callers must null-check before reading its length.
            callback.onComplete(null);
        }
    }

    @Override
    public void getRecordCountByAvailableCappingRules(List<Pair<String, Integer>> triggerIds, Callback<List<Pair<String, Integer>>> callback, CurrentTimeProvider currentTimeProvider, LinkedList<String> deliveredIds, IdContainer container, boolean isDisabledCampaign) {
        if (callback != null) {
            // The empty list means no trigger has counted records; deliveredIds and container are
            // neither read nor changed.
            callback.onComplete(Collections.<Pair<String, Integer>>emptyList());
        }
    }

    @Override
    public void insertAllInApps(List<IdContainer> idContainerList, Callback<Boolean> callback, CurrentTimeProvider currentTimeProvider) {
        if (callback != null) {
            // Every container in the list is ignored, and false reports that nothing was inserted.
            callback.onComplete(false);
        }
    }

    @Override
    public void insertNewInApp(IdContainer idContainer, Callback<Boolean> callback, CurrentTimeProvider currentTimeProvider, boolean isDisabledCampaign) {
        if (callback != null) {
            // The disabled-campaign flag changes nothing here; the result is false either way.
            callback.onComplete(false);
        }
    }
}
