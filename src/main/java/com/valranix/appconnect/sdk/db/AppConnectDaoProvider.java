package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;

/**
 * Hands out the DAOs of a database. The storage limits and the log come from the instance's
 * config once {@link #setupDependencies} is called.
 */
public final class AppConnectDaoProvider implements DaoProvider {

    private final AppConnectDBI database;
    private volatile Logger logger = ConnectCommonLog.getInstance();
    private volatile int inboxStorageLimit = AppConnectInboxConfig.DEFAULT_STORAGE_LIMIT;
    private volatile int eventStorageLimit = AppConnectConfig.getDefaultEventStorageLimit();

    public AppConnectDaoProvider(final AppConnectDBI database) {
        this.database = database;
    }

    public void setupDependencies(final AppConnectConfig config, final Logger logger) {
        this.logger = logger;
        this.eventStorageLimit = config.getEventStorageLimit();
        final AppConnectInboxConfig inboxConfig = config.getAppConnectInboxConfig();
        if (inboxConfig != null) {
            this.inboxStorageLimit = inboxConfig.getStorageLimit();
        }
    }

    @Override
    public ActionBasedDisplayInfoRoomDao getActionBasedDisplayInfoRoomDao() {
        return database.actionBasedDisplayInfoRoomDao();
    }

    @Override
    public ActionBasedJobInfoRoomDao getActionBasedJobInfoRoomDao() {
        return database.actionBasedJobInfoRoomDao();
    }

    @Override
    public ActionBasedMessageRoomDao getActionBasedMessageRoomDao() {
        return database.actionBasedMessageRoomDao();
    }

    @Override
    public CtxTriggerStateMachineRoomDao getCtxTriggerStateMachineRoomDao() {
        return database.ctxTriggerStateMachineRoomDao();
    }

    @Override
    public APMRecordRoomDao getApmRecordRoomDao() {
        return database.apmRecordRoomDao();
    }

    @Override
    public EventRoomDao getEventRoomDao() {
        return database.eventRoomDao();
    }

    @Override
    public CrashRoomDao getCrashRoomDao() {
        return database.crashRoomDao();
    }

    @Override
    public GoalRoomDao getGoalRoomDao() {
        return database.goalRoomDao();
    }

    @Override
    public InboxRoomDao getInboxRoomDao() {
        return database.inboxRoomDao();
    }

    @Override
    public KeyValueRoomDao getKeyValueRoomDao() {
        return database.customerRoomDao();
    }

    @Override
    public DisplayedInAppRoomDao getInAppDao() {
        return database.inAppRoomDao();
    }

    @Override
    public int getInboxStorageLimit() {
        return inboxStorageLimit;
    }

    @Override
    public int getEventStorageLimit() {
        return eventStorageLimit;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
