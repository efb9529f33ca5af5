/*
 * Room database that hands out one cached DAO per entity group, builds its open helper and
 * invalidation tracker, reports the type converters each DAO needs, and can wipe every table. Each
 * DAO accessor reads a volatile field without locking and only locks this instance when the DAO is
 * not yet built, so all callers of one database share a single DAO object. RoomDatabase calls
 * createOpenHelper and createInvalidationTracker while it initializes. The static helpers give
 * code outside the class hierarchy access to inherited protected state: the callback list, the
 * SQLite handle and tracker setup.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings(value={"unchecked", "deprecation"})
public final class AppConnectDatabase_Impl
extends AppConnectDatabase {
    // Cached DAOs, each built on first request. They are volatile so that a thread reading without
    // the lock sees a DAO fully constructed by another thread under the lock.
    private volatile ActionBasedJobInfoRoomDao_Impl jobInfoRoomDao;
    private volatile ActionBasedMessageRoomDao_Impl messageRoomDao;
    private volatile ActionBasedDisplayInfoRoomDao_Impl displayInfoRoomDao;
    private volatile CtxTriggerStateMachineRoomDao_Impl ctxTriggerStateMachineDao;
    private volatile APMRecordRoomDao_Impl apmRecordDao;
    private volatile EventRoomDao_Impl eventDao;
    private volatile CrashRoomDao_Impl crashDao;
    private volatile GoalRoomDao_Impl goalDao2;
    private volatile InboxRoomDao_Impl inboxDao2;
    private volatile DisplayedInAppRoomDao_Impl displayedInAppDao;
    private volatile KeyValueRoomDao_Impl keyValueDao2;
    private volatile EncryptionDao_Impl encryptionDao;

    // Static accessors to the protected state inherited from RoomDatabase.
    public static List<? extends RoomDatabase.Callback> getCallbacks(AppConnectDatabase_Impl database) {
        return database.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbackList(AppConnectDatabase_Impl database) {
        return database.mCallbacks;
    }

    // Overwrites the inherited SQLite handle as given. Nothing is opened, closed or checked.
    public static void setDatabase(AppConnectDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
        database.mDatabase = sqliteDatabase;
    }

    // Exposes the inherited internalInitInvalidationTracker so outside code can start invalidation
    // tracking on a given connection.
    public static void initInvalidationTracker(AppConnectDatabase_Impl database, SupportSQLiteDatabase sqliteDatabase) {
        database.internalInitInvalidationTracker(sqliteDatabase);
    }

    public static List<? extends RoomDatabase.Callback> getRegisteredCallbacks(AppConnectDatabase_Impl database) {
        return database.mCallbacks;
    }

    @Override
    public ActionBasedDisplayInfoRoomDao actionBasedDisplayInfoRoomDao() {
        ActionBasedDisplayInfoRoomDao_Impl actionBasedDisplayInfoRoomDao_Impl;
        if (this.displayInfoRoomDao != null) {
            return this.displayInfoRoomDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.displayInfoRoomDao == null) {
                this.displayInfoRoomDao = new ActionBasedDisplayInfoRoomDao_Impl(this);
            }
            actionBasedDisplayInfoRoomDao_Impl = this.displayInfoRoomDao;
        }
        return actionBasedDisplayInfoRoomDao_Impl;
    }

    @Override
    public ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao() {
        ActionBasedJobInfoRoomDao_Impl actionBasedJobInfoRoomDao_Impl;
        if (this.jobInfoRoomDao != null) {
            return this.jobInfoRoomDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.jobInfoRoomDao == null) {
                this.jobInfoRoomDao = new ActionBasedJobInfoRoomDao_Impl(this);
            }
            actionBasedJobInfoRoomDao_Impl = this.jobInfoRoomDao;
        }
        return actionBasedJobInfoRoomDao_Impl;
    }

    @Override
    public ActionBasedMessageRoomDao actionBasedMessageRoomDao() {
        ActionBasedMessageRoomDao_Impl actionBasedMessageRoomDao_Impl;
        if (this.messageRoomDao != null) {
            return this.messageRoomDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.messageRoomDao == null) {
                this.messageRoomDao = new ActionBasedMessageRoomDao_Impl(this);
            }
            actionBasedMessageRoomDao_Impl = this.messageRoomDao;
        }
        return actionBasedMessageRoomDao_Impl;
    }

    @Override
    public APMRecordRoomDao apmRecordRoomDao() {
        APMRecordRoomDao_Impl aPMRecordRoomDao_Impl;
        if (this.apmRecordDao != null) {
            return this.apmRecordDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.apmRecordDao == null) {
                this.apmRecordDao = new APMRecordRoomDao_Impl(this);
            }
            aPMRecordRoomDao_Impl = this.apmRecordDao;
        }
        return aPMRecordRoomDao_Impl;
    }

    @Override
    public void clearAllTables() {
        this.assertNotMainThread();
        SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();
        try {
            this.beginTransaction();
            // Defers foreign-key checks until commit, so the deletes can run in this fixed order
            // even if a row is still referenced by a table cleared later.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `ActionBasedJobInfo`");
            _db.execSQL("DELETE FROM `ActionBasedMessage`");
            _db.execSQL("DELETE FROM `ActionBasedDisplayInfo`");
            _db.execSQL("DELETE FROM `APMRecord`");
            _db.execSQL("DELETE FROM `Events`");
            _db.execSQL("DELETE FROM `Crash`");
            _db.execSQL("DELETE FROM `Goal`");
            _db.execSQL("DELETE FROM `Inbox`");
            _db.execSQL("DELETE FROM `KeyValue`");
            _db.execSQL("DELETE FROM `DisplayedInAppRecord`");
            _db.execSQL("DELETE FROM `CtxTriggerStateMachine`");
            _db.execSQL("DELETE FROM `CtxTriggerStateRules`");
            _db.execSQL("DELETE FROM `CtxTriggerResponse`");
            // Reached only if every DELETE succeeded. An exception skips it, and endTransaction
            // then rolls all the deletes back.
            this.setTransactionSuccessful();
        }
        finally {
            this.endTransaction();
            // Runs even after a rollback. A full WAL checkpoint copies logged pages into the main
            // database file. The cursor is closed at once because its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while an outer transaction is
            // still open on this connection, as when clearAllTables runs nested. Otherwise it
            // rebuilds the file to release the pages the deletes freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CrashRoomDao crashRoomDao() {
        CrashRoomDao_Impl crashRoomDao_Impl;
        if (this.crashDao != null) {
            return this.crashDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.crashDao == null) {
                this.crashDao = new CrashRoomDao_Impl(this);
            }
            crashRoomDao_Impl = this.crashDao;
        }
        return crashRoomDao_Impl;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> hashMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "ActionBasedJobInfo", "ActionBasedMessage", "ActionBasedDisplayInfo", "APMRecord", "Events", "Crash", "Goal", "Inbox", "KeyValue", "DisplayedInAppRecord", "CtxTriggerStateMachine", "CtxTriggerStateRules", "CtxTriggerResponse");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new AppConnectDatabaseOpenCallback(this), "1973e0a9f3544f6202cdfd5f95229f26", "f0496baefe7da70a66fb652a27aa42bb");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public CtxTriggerStateMachineRoomDao ctxTriggerStateMachineRoomDao() {
        CtxTriggerStateMachineRoomDao_Impl ctxTriggerStateMachineRoomDao_Impl;
        if (this.ctxTriggerStateMachineDao != null) {
            return this.ctxTriggerStateMachineDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.ctxTriggerStateMachineDao == null) {
                this.ctxTriggerStateMachineDao = new CtxTriggerStateMachineRoomDao_Impl(this);
            }
            ctxTriggerStateMachineRoomDao_Impl = this.ctxTriggerStateMachineDao;
        }
        return ctxTriggerStateMachineRoomDao_Impl;
    }

    @Override
    public KeyValueRoomDao customerRoomDao() {
        KeyValueRoomDao_Impl keyValueRoomDao_Impl;
        if (this.keyValueDao2 != null) {
            return this.keyValueDao2;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.keyValueDao2 == null) {
                this.keyValueDao2 = new KeyValueRoomDao_Impl(this);
            }
            keyValueRoomDao_Impl = this.keyValueDao2;
        }
        return keyValueRoomDao_Impl;
    }

    @Override
    public EncryptionDao encryptionRoomDao() {
        EncryptionDao_Impl encryptionDao_Impl;
        if (this.encryptionDao != null) {
            return this.encryptionDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.encryptionDao == null) {
                this.encryptionDao = new EncryptionDao_Impl(this);
            }
            encryptionDao_Impl = this.encryptionDao;
        }
        return encryptionDao_Impl;
    }

    @Override
    public EventRoomDao eventRoomDao() {
        EventRoomDao_Impl eventRoomDao_Impl;
        if (this.eventDao != null) {
            return this.eventDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.eventDao == null) {
                this.eventDao = new EventRoomDao_Impl(this);
            }
            eventRoomDao_Impl = this.eventDao;
        }
        return eventRoomDao_Impl;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
        hashMap.put(ActionBasedJobInfoRoomDao.class, ActionBasedJobInfoRoomDao_Impl.getRequiredConverters());
        hashMap.put(ActionBasedMessageRoomDao.class, ActionBasedMessageRoomDao_Impl.getRequiredConverters());
        hashMap.put(ActionBasedDisplayInfoRoomDao.class, ActionBasedDisplayInfoRoomDao_Impl.getRequiredConverters());
        hashMap.put(CtxTriggerStateMachineRoomDao.class, CtxTriggerStateMachineRoomDao_Impl.getRequiredConverters());
        hashMap.put(APMRecordRoomDao.class, APMRecordRoomDao_Impl.getRequiredConverters());
        hashMap.put(EventRoomDao.class, EventRoomDao_Impl.getRequiredConverters());
        hashMap.put(CrashRoomDao.class, CrashRoomDao_Impl.getRequiredConverters());
        hashMap.put(GoalRoomDao.class, GoalRoomDao_Impl.getRequiredConverters());
        hashMap.put(InboxRoomDao.class, InboxRoomDao_Impl.getRequiredConverters());
        hashMap.put(DisplayedInAppRoomDao.class, DisplayedInAppRoomDao_Impl.getRequiredConverters());
        hashMap.put(KeyValueRoomDao.class, KeyValueRoomDao_Impl.getRequiredConverters());
        hashMap.put(EncryptionDao.class, EncryptionDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public GoalRoomDao goalRoomDao() {
        GoalRoomDao_Impl goalRoomDao_Impl;
        if (this.goalDao2 != null) {
            return this.goalDao2;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.goalDao2 == null) {
                this.goalDao2 = new GoalRoomDao_Impl(this);
            }
            goalRoomDao_Impl = this.goalDao2;
        }
        return goalRoomDao_Impl;
    }

    @Override
    public DisplayedInAppRoomDao inAppRoomDao() {
        DisplayedInAppRoomDao_Impl displayedInAppRoomDao_Impl;
        if (this.displayedInAppDao != null) {
            return this.displayedInAppDao;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.displayedInAppDao == null) {
                this.displayedInAppDao = new DisplayedInAppRoomDao_Impl(this);
            }
            displayedInAppRoomDao_Impl = this.displayedInAppDao;
        }
        return displayedInAppRoomDao_Impl;
    }

    @Override
    public InboxRoomDao inboxRoomDao() {
        InboxRoomDao_Impl inboxRoomDao_Impl;
        if (this.inboxDao2 != null) {
            return this.inboxDao2;
        }
        AppConnectDatabase_Impl appConnectDatabase_Impl = this;
        synchronized (appConnectDatabase_Impl) {
            if (this.inboxDao2 == null) {
                this.inboxDao2 = new InboxRoomDao_Impl(this);
            }
            inboxRoomDao_Impl = this.inboxDao2;
        }
        return inboxRoomDao_Impl;
    }
}
