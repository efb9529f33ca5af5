package com.valranix.appconnect.sdk.internal;

import androidx.core.util.Pair;
import com.valranix.appconnect.sdk.actionbased.ActionBasedJobInfo;
import com.valranix.appconnect.sdk.actionbased.ActionBasedMessage;
import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.IdContainer;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Action based message access used when the database could not be opened: stores nothing and reports failure.
 */
public final class NoOpActionBasedNotificationDBI implements ActionBasedNotificationDBI {

    @Override
    public void insertMessage(ActionBasedMessage message, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void getMessage(String pushId, Callback<List<ActionBasedMessage>> callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void deleteMessages(Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void insertJob(ActionBasedJobInfo actionBasedJobInfo, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void getJobs(Callback<List<ActionBasedJobInfo>> callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void getJobs(String pushId, Callback<List<ActionBasedJobInfo>> callback) {
        if (callback != null) {
            callback.onComplete(Collections.emptyList());
        }
    }

    @Override
    public void deleteJobInfoByJobId(String jobId, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void deleteJobInfoByPushMessageId(List<String> pushMessageIds, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void deleteJobInfoRecords(long beforeTimeInMillis, Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void insertActionBasedDisplayInfo(IdContainer idContainer, Callback<Boolean> callback, CurrentTimeProvider timeProvider) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void deleteActionBasedDisplayByDate(Callback<Boolean> callback, Date beforeDate) {
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    @Override
    public void getRecordCountByAvailableCappingRules(List<Pair<String, Integer>> globalCappingRules, Callback<List<Pair<String, Integer>>> callback, CurrentTimeProvider timeProvider, String messageId, String campaignId) {
    }
}
