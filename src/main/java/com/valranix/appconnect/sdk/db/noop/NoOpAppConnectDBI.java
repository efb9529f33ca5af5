/*
 * Supplies the database interface when no real database is used. Each accessor returns one of the
 * instances created once in the static final fields below, so every NoOpAppConnectDBI object hands
 * out the same store objects. Most accessors first write an error line through the tagged log so
 * that use of the fallback shows up in logs; getCtxTriggerDB and crashRoomDao return without
 * logging. No state changes between calls, and calls may come in any order.
 */
package com.valranix.appconnect.sdk.db.noop;

import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.query.CtxTriggerDataDBI;
import com.valranix.appconnect.sdk.db.APMRecordRoomDao;
import com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoRoomDao;
import com.valranix.appconnect.sdk.db.ActionBasedJobInfoRoomDao;
import com.valranix.appconnect.sdk.db.ActionBasedMessageRoomDao;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.db.CrashRoomDao;
import com.valranix.appconnect.sdk.db.CtxTriggerStateMachineRoomDao;
import com.valranix.appconnect.sdk.db.DisplayedInAppRoomDao;
import com.valranix.appconnect.sdk.db.EncryptionDao;
import com.valranix.appconnect.sdk.db.EventRoomDao;
import com.valranix.appconnect.sdk.db.GoalRoomDao;
import com.valranix.appconnect.sdk.db.InboxRoomDao;
import com.valranix.appconnect.sdk.db.KeyValueDBI;
import com.valranix.appconnect.sdk.db.KeyValueRoomDao;
import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.inbox.InboxDataDBI;
import com.valranix.appconnect.sdk.internal.NoOpAPMDBI;
import com.valranix.appconnect.sdk.internal.NoOpAPMRecordRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpActionBasedJobInfoRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpActionBasedMessageRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.internal.NoOpCrashDBI;
import com.valranix.appconnect.sdk.internal.NoOpCrashRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpDisplayedInAppRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpEncryptionDao;
import com.valranix.appconnect.sdk.internal.NoOpEventDBI;
import com.valranix.appconnect.sdk.internal.NoOpEventDao;
import com.valranix.appconnect.sdk.internal.NoOpGoalDao;
import com.valranix.appconnect.sdk.internal.NoOpGoalRoomDao;
import com.valranix.appconnect.sdk.internal.NoOpInboxDBI;
import com.valranix.appconnect.sdk.internal.EmptyInboxRoomDao;
import com.valranix.appconnect.sdk.internal.EmptyKeyValueDBI;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * This is a no-op implementation of {@link AppConnectDBI} interface.
 * Every accessor hands out a shared no-op instance.
 */
public final class NoOpAppConnectDBI implements AppConnectDBI {

    /**
     * Static so that getNoOpCtxTriggerDbi can return it without an instance, and so that it is the
     * very object getCtxTriggerDB returns.
     */
    private static final NoOpCtxTriggerDBI noOpCtxTriggerDBI = new NoOpCtxTriggerDBI();

    private static final NoOpInAppDBI noOpInAppDBI = new NoOpInAppDBI();

    /**
     * Each store field is built once when the class loads, so repeated accessor calls allocate
     * nothing and always yield the same reference.
     */
    private static final NoOpActionBasedDisplayInfoRoomDao noOpActionBasedDisplayInfoRoomDao =
            new NoOpActionBasedDisplayInfoRoomDao();

    private static final NoOpActionBasedJobInfoRoomDao noOpActionBasedJobInfoRoomDao =
            new NoOpActionBasedJobInfoRoomDao();

    private static final NoOpActionBasedMessageRoomDao noOpActionBasedMessageRoomDao =
            new NoOpActionBasedMessageRoomDao();

    private static final NoOpCtxTriggerStateMachineRoomDao noOpCtxTriggerStateMachineRoomDao =
            new NoOpCtxTriggerStateMachineRoomDao();
    private static final NoOpAPMRecordRoomDao noOpAPMRecordRoomDao = new NoOpAPMRecordRoomDao();
    /**
     * The field name says RoomDao, but its type is NoOpEventDao, which eventRoomDao returns as an
     * EventRoomDao.
     */
    private static final NoOpEventDao noOpEventRoomDao = new NoOpEventDao();
    private static final NoOpCrashRoomDao noOpCrashRoomDao = new NoOpCrashRoomDao();
    private static final NoOpGoalRoomDao noOpGoalRoomDao = new NoOpGoalRoomDao();
    /**
     * Backed by EmptyInboxRoomDao, although the field name follows the noOp pattern used by the
     * others.
     */
    private static final EmptyInboxRoomDao noOpInboxRoomDao = new EmptyInboxRoomDao();
    private static final NoOpKeyValueRoomDao noOpKeyValueRoomDao = new NoOpKeyValueRoomDao();
    private static final NoOpEncryptionDao noOpEncryptionDao = new NoOpEncryptionDao();
    private static final NoOpDisplayedInAppRoomDao noOpDisplayedInAppRoomDao = new NoOpDisplayedInAppRoomDao();
    private static final NoOpEventDBI noOpEventDBI = new NoOpEventDBI();
    private static final NoOpAPMDBI noOpAPMDBI = new NoOpAPMDBI();
    private static final NoOpCrashDBI noOpCrashDBI = new NoOpCrashDBI();
    private static final NoOpInboxDBI noOpInboxDBI = new NoOpInboxDBI();
    private static final NoOpActionBasedNotificationDBI noOpActionBasedNotificationDBI = new NoOpActionBasedNotificationDBI();
    private static final NoOpGoalDao noOpGoalDao = new NoOpGoalDao();
    /**
     * Backed by EmptyKeyValueDBI and returned by getKeyValueDBI as a KeyValueDBI.
     */
    private static final EmptyKeyValueDBI noOpKeyValueDBI = new EmptyKeyValueDBI();

    /**
     * The only per-instance state; its tag NoOpDBI labels every fallback error line this class
     * writes.
     */
    private final ConnectTaggedLog log;

    /**
     * Only wraps the given logger. The store fields are static, so they already exist before any
     * instance is built.
     */
    public NoOpAppConnectDBI(Logger logger) {
        log = new ConnectTaggedLog(logger, "NoOpDBI");
    }

    /**
     * Gives the same object as getCtxTriggerDB, but needs no instance and never logs, so code
     * without a NoOpAppConnectDBI at hand can still reach it.
     */
    public static NoOpCtxTriggerDBI getNoOpCtxTriggerDbi() {
        return noOpCtxTriggerDBI;
    }

    @Override
    public AppConnectDataDBI<Event> getEventDB() {
        // Logged at error level on every call, not just the first, so a caller that fetches the
        // store often writes a line each time.
        log.error("NO-OP instance will be used for AppConnectDataDBI<Event>");
        return noOpEventDBI;
    }

    @Override
    public AppConnectDataDBI<APMRecord> getAPMDB() {
        log.error("NO-OP instance will be used for AppConnectDataDBI<APMRecord>");
        return noOpAPMDBI;
    }

    @Override
    public AppConnectDataDBI<Event> getCrashDB() {
        // Returned under the same Event type as getEventDB; the log message names crash events so
        // the two can be told apart in logs.
        log.error("NO-OP instance will be used for AppConnectDataDBI<Event> for crash events");
        return noOpCrashDBI;
    }

    /**
     * Returns the shared no-op store and logs nothing, unlike the other accessors. Callers may use
     * the result directly.
     */
    @Override
    public CtxTriggerDataDBI getCtxTriggerDB() {
        return noOpCtxTriggerDBI;
    }

    @Override
    public InAppMessageDataDBI getInAppMessageDB() {
        log.error("NO-OP instance will be used for InAppMessageDataDBI");
        return noOpInAppDBI;
    }

    @Override
    public InboxDataDBI getInboxDB() {
        log.error("NO-OP instance will be used for InboxDataDBI");
        return noOpInboxDBI;
    }

    @Override
    public ActionBasedDisplayInfoRoomDao actionBasedDisplayInfoRoomDao() {
        // Hands out the NoOpActionBasedDisplayInfoRoomDao instance, whose lookups answer empty and
        // whose writes are dropped.
        log.error("NO-OP instance will be used for ActionBasedDisplayInfoRoomDao");
        return noOpActionBasedDisplayInfoRoomDao;
    }

    @Override
    public ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao() {
        log.error("NO-OP instance will be used for ActionBasedJobInfoRoomDao");
        return noOpActionBasedJobInfoRoomDao;
    }

    @Override
    public ActionBasedMessageRoomDao actionBasedMessageRoomDao() {
        log.error("NO-OP instance will be used for ActionBasedMessageRoomDao");
        return noOpActionBasedMessageRoomDao;
    }

    @Override
    public CtxTriggerStateMachineRoomDao ctxTriggerStateMachineRoomDao() {
        log.error("NO-OP instance will be used for CtxTriggerStateMachineRoomDao");
        // Hands out the NoOpCtxTriggerStateMachineRoomDao instance, whose queries return empty
        // lists and whose count methods return -1 or 0.
        return noOpCtxTriggerStateMachineRoomDao;
    }

    @Override
    public APMRecordRoomDao apmRecordRoomDao() {
        log.error("NO-OP instance will be used for APMRecordRoomDao");
        return noOpAPMRecordRoomDao;
    }

    @Override
    public EventRoomDao eventRoomDao() {
        log.error("NO-OP instance will be used for EventRoomDao");
        return noOpEventRoomDao;
    }

    @Override
    public CrashRoomDao crashRoomDao() {
        // No error is logged here, so falling back to the crash DAO is silent, as with
        // getCtxTriggerDB.
        return noOpCrashRoomDao;
    }

    @Override
    public GoalRoomDao goalRoomDao() {
        log.error("NO-OP instance will be used for GoalRoomDao");
        return noOpGoalRoomDao;
    }

    @Override
    public InboxRoomDao inboxRoomDao() {
        log.error("NO-OP instance will be used for InboxRoomDao");
        return noOpInboxRoomDao;
    }

    @Override
    public KeyValueRoomDao customerRoomDao() {
        // The method is named customerRoomDao, but the log message and return type name
        // KeyValueRoomDao.
        log.error("NO-OP instance will be used for KeyValueRoomDao");
        return noOpKeyValueRoomDao;
    }

    @Override
    public EncryptionDao encryptionRoomDao() {
        log.error("NO-OP instance will be used for EncryptionDao");
        return noOpEncryptionDao;
    }

    @Override
    public DisplayedInAppRoomDao inAppRoomDao() {
        log.error("NO-OP instance will be used for DisplayedInAppRoomDao");
        return noOpDisplayedInAppRoomDao;
    }

    @Override
    public GoalDataDBI getGoalDao() {
        log.error("NO-OP instance will be used for GoalDataDBI");
        return noOpGoalDao;
    }

    @Override
    public KeyValueDBI getKeyValueDBI() {
        log.error("NO-OP instance will be used for KeyValueDBI");
        return noOpKeyValueDBI;
    }

    @Override
    public ActionBasedNotificationDBI getActionBasedNotificationDB() {
        // Like the other logging accessors, this writes one error line per call and then returns
        // the shared instance.
        log.error("NO-OP instance will be used for ActionBasedNotificationDBI");
        return noOpActionBasedNotificationDBI;

    }
}
