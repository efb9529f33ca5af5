package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.util.Logger;

/**
 * Hands the Room DAOs to the queries that run on the database executors.
 */
public interface DaoProvider {

    ActionBasedDisplayInfoRoomDao getActionBasedDisplayInfoRoomDao();

    ActionBasedJobInfoRoomDao getActionBasedJobInfoRoomDao();

    ActionBasedMessageRoomDao getActionBasedMessageRoomDao();

    CtxTriggerStateMachineRoomDao getCtxTriggerStateMachineRoomDao();

    APMRecordRoomDao getApmRecordRoomDao();

    EventRoomDao getEventRoomDao();

    CrashRoomDao getCrashRoomDao();

    GoalRoomDao getGoalRoomDao();

    InboxRoomDao getInboxRoomDao();

    KeyValueRoomDao getKeyValueRoomDao();

    DisplayedInAppRoomDao getInAppDao();

    /**
     * @return the most inbox messages kept; older ones are dropped beyond it
     */
    int getInboxStorageLimit();

    /**
     * @return the most events kept; older ones are dropped beyond it
     */
    int getEventStorageLimit();

    Logger getLogger();
}
