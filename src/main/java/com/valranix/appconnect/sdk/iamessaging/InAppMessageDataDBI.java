/*
 * Asynchronous storage contract for in-app display records. Every operation reports through a
 * Callback instead of a return value, and each time-dependent operation takes the
 * CurrentTimeProvider to use. The operations cover inserting one or many records, deleting by
 * date, counting records for capping rules and looking up displayed records by message id.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.db.InAppEntity;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import androidx.core.util.Pair;

public interface InAppMessageDataDBI {


    void insertNewInApp(
            IdContainer idContainer,
            Callback<Boolean> callback,
            CurrentTimeProvider currentTimeProvider,
            boolean incrementCount);


    void insertAllInApps(
            List<IdContainer> idContainers,
            Callback<Boolean> callback,
            CurrentTimeProvider currentTimeProvider);

    void deleteByDate(Date DeleteBeforeDate,
                      Callback<Boolean> callback,
                      CurrentTimeProvider currentTimeProvider);

    /**
     * Takes a list of string–integer pairs and delivers a list of the same pair type through the
     * callback.
     */
    void getRecordCountByAvailableCappingRules(
            List<Pair<String, Integer>> controllerTriggerPairList,
            Callback<List<Pair<String, Integer>>> callback,
            CurrentTimeProvider timeProvider,
            LinkedList<String> availableTriggerEvents,
            IdContainer username,
            boolean isBackground);

    void getDisplayedInAppById(String messageId, int origin, Callback<InAppEntity[]> callback);


}
