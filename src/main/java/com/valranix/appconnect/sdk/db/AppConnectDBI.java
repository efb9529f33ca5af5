package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.query.CtxTriggerDataDBI;
import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.inbox.InboxDataDBI;

/**
 * The SDK's database: the asynchronous access objects of each feature and the Room DAOs behind
 * them.
 */
public interface AppConnectDBI {

    AppConnectDataDBI<Event> getEventDB();

    AppConnectDataDBI<APMRecord> getAPMDB();

    AppConnectDataDBI<Event> getCrashDB();

    CtxTriggerDataDBI getCtxTriggerDB();

    InAppMessageDataDBI getInAppMessageDB();

    InboxDataDBI getInboxDB();

    GoalDataDBI getGoalDao();

    KeyValueDBI getKeyValueDBI();

    ActionBasedNotificationDBI getActionBasedNotificationDB();

    ActionBasedDisplayInfoRoomDao actionBasedDisplayInfoRoomDao();

    ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao();

    ActionBasedMessageRoomDao actionBasedMessageRoomDao();

    CtxTriggerStateMachineRoomDao ctxTriggerStateMachineRoomDao();

    APMRecordRoomDao apmRecordRoomDao();

    EventRoomDao eventRoomDao();

    CrashRoomDao crashRoomDao();

    GoalRoomDao goalRoomDao();

    InboxRoomDao inboxRoomDao();

    KeyValueRoomDao customerRoomDao();

    EncryptionDao encryptionRoomDao();

    DisplayedInAppRoomDao inAppRoomDao();
}
