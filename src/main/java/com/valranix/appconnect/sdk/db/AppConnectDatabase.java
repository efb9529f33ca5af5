/*
 * Builds the Room database for one SDK instance and hands out one data-access wrapper per feature.
 * newInstance derives the file name from the instance id and the encryption flag, registers
 * migrations, and, when encryption is on, checks for SQLCipher classes and a 32-byte key before
 * installing an encrypting open-helper factory. When the dependencies are missing or the key is
 * invalid it returns a NoOpAppConnectDBI instead. After building, it sets up the DAO provider's
 * dependencies and, for encrypted databases, probes the key on a background thread, closing the
 * database if the probe fails. A static map shares one executor per DAO class across all
 * instances.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.actionbased.ActionBasedNotificationDBI;
import com.valranix.appconnect.sdk.actionbased.dao.ActionBasedDao;
import com.valranix.appconnect.sdk.apm.APMRecord;
import com.valranix.appconnect.sdk.core.event.Event;
import com.valranix.appconnect.sdk.ctxtrigger.query.CtxTriggerDao;
import com.valranix.appconnect.sdk.ctxtrigger.query.CtxTriggerDataDBI;
import com.valranix.appconnect.sdk.db.noop.NoOpAppConnectDBI;
import com.valranix.appconnect.sdk.goal.db.GoalDao;
import com.valranix.appconnect.sdk.goal.db.GoalDataDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.iamessaging.query.InAppDao;
import com.valranix.appconnect.sdk.inbox.InboxDataDBI;
import com.valranix.appconnect.sdk.inbox.query.InboxDao;
import com.valranix.appconnect.sdk.internal.ApmDataDbiImpl;
import com.valranix.appconnect.sdk.internal.CrashRoomDataDao;
import com.valranix.appconnect.sdk.internal.Defaults;
import com.valranix.appconnect.sdk.internal.EventRoomDataDao;
import com.valranix.appconnect.sdk.internal.ExecutorProviderForClass;
import com.valranix.appconnect.sdk.internal.LoggingDatabaseExecutor;
import com.valranix.appconnect.sdk.internal.MainHandlerHolder;
import com.valranix.appconnect.sdk.internal.MarkerInterface;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.sqlcipher.database.SupportFactory;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * AppConnect Database.
 * <p>
 * Represents an abstract AppConnect database.
 */
public abstract class AppConnectDatabase extends RoomDatabase implements AppConnectDBI {

    /**
     * Appended to the instance id for encrypted databases, so encrypted and plain data live in
     * separate files.
     */
    private static final String ENCRYPTED_DATABASE_SUFFIX = "D6942b415";

    /**
     * Appended to the instance id for plain databases; for example, instance id "abc" with
     * encryption off gives the file name "abcAppConnect".
     */
    private static final String PLAIN_DATABASE_SUFFIX = "AppConnect";

    /**
     * Map will keep executor per Room Dao class.
     */
    private static final ConcurrentHashMap<Class<?>, DatabaseThreadPoolExecutor>
            threadPoolExecutors = new ConcurrentHashMap<>();

    /**
     * Static, so every database instance returns the same handler from getHandler.
     */
    private static final MainHandlerHolder handler = new MainHandlerHolder();

    /**
     * Runs on the probe thread started by verifyEncryptionKeyAsync and does nothing when result is
     * true.
     */
    private static void closeIfKeyRejected(final Logger logger,
                                           final AppConnectDatabase instance,
                                           final Boolean result) {
        if (!result) {
            logger.error("Database encryption key not accepted, NO-OP instance will be used");
            try {
                // Close failures are logged and swallowed, because no caller remains on this
                // thread to receive an exception.
                instance.close();
            } catch (Exception e) {
                logger.error("Could not close database", e.toString());
            }
        }
    }

    /**
     * Detects the net.sqlcipher implementation; it is used only when isSqlCipherSupported is
     * false.
     */
    public static boolean isSqlCipherClassPresent() {
        try {
            Class.forName("net.sqlcipher.database.SQLiteDatabase");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void verifyEncryptionKeyAsync(final AppConnectDatabase instance,
                                                 final ConnectTaggedLog logger,
                                                 final com.valranix.appconnect.sdk.util.Callback<Boolean> callback) {
        // A new thread is started on each call, so newInstance returns before the probe finishes
        // and the callback runs on that thread.
        new Thread(() -> {
            try {
                // this is a query that will just check if
                // encrypted database could be accessed or not
                instance.encryptionRoomDao().verifyEncryptionKey();
                // Any exception from the probe query, not only a key error, is reported as false
                // and leads to the database being closed.
                callback.onComplete(true);
            } catch (Exception e) {
                logger.error("Database encryption key is wrong", e.toString());
                callback.onComplete(false);
            }
        }).start();
    }

    /**
     * Unlike isSqlCipherClassPresent, this catches every Exception, so a failure while
     * initialising the class also reports false.
     */
    public static boolean isSqlCipherSupported() {
        try {
            // references the SQLiteDatabase of net.zetetic sqlcipher
            Class.forName("net.zetetic.database.sqlcipher.SQLiteDatabase");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the handler.
     */
    public static MarkerInterface getHandler() {
        return handler;
    }

    /**
     * Returns a threadPoolExecutor based on the provided (Dao)Class.
     *
     * @param daoClass the provided (Dao)Class.
     * @return thread pool executor.
     */
    public static DatabaseThreadPoolExecutor getThreadPoolExecutorFor(final Class<?> daoClass) {
        // computeIfAbsent makes creation atomic, so concurrent callers with the same DAO class
        // receive the same executor.
        return threadPoolExecutors.computeIfAbsent(daoClass,
                k -> new LoggingDatabaseExecutor(TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
    }

    /**
     * Returns the implementation instance of the AppConnectDatabase.
     *
     * @param contextProvider {@link ApplicationContextProvider}
     * @param config          {@link AppConnectConfig}
     * @param logger          {@link Logger}
     * @return the implementation instance of the AppConnectDatabase.
     */
    public static AppConnectDBI newInstance(ApplicationContextProvider contextProvider, AppConnectConfig config, Logger logger) {
        ConnectTaggedLog tagged = new ConnectTaggedLog(logger, "Database");
        tagged.debug("Database setup started");
        String instanceId = config.getInstanceId();
        boolean databaseEncryptionEnabled = config.isDatabaseEncryptionEnabled();

        // The same instance id maps to two different files depending on the flag, so switching
        // encryption alone does not open the old data.
        String databaseName = instanceId + (databaseEncryptionEnabled ? ENCRYPTED_DATABASE_SUFFIX : PLAIN_DATABASE_SUFFIX);

        RoomDatabase.Builder<AppConnectDatabase> builder = Room.databaseBuilder(contextProvider.getContext(),
                AppConnectDatabase.class, databaseName);

        // Loaded only when encryption is requested and the net.zetetic classes exist; the
        // net.sqlcipher path does not load this library here.
        if (databaseEncryptionEnabled && isSqlCipherSupported()) {
            // The native library must be loaded before any SQLCipher-backed database is opened;
            // only an encrypted database is one.
            System.loadLibrary("sqlcipher");
        }

        // fallbackToDestructiveMigration makes Room drop and recreate the tables when no
        // registered migration covers the stored schema version, which loses that data.
        builder.addMigrations(Defaults.flightInfoUIModel, Defaults.flightDuration, Defaults.deviceInfoProvider,
                Defaults.errorReporter, Defaults.cacheModule, Defaults.timelineModule, Defaults.edge,
                Defaults.availableFlight, Defaults.migration10To11,Defaults.genderMapper,Defaults.batteryReporter).fallbackToDestructiveMigration();

        // encryption setup + verification
        if (databaseEncryptionEnabled) {

            // Returns before any key is read, so a missing dependency takes priority over a bad
            // key.
            if (!isSqlCipherSupported() && !isSqlCipherClassPresent()) {
                tagged.error("Database encryption setup failed, required dependencies not available");
                return new NoOpAppConnectDBI(tagged);
            }

            byte[] key = config.getDatabaseEncryptionKey();

            // Only a non-null key of exactly 32 bytes passes; for example, a 16-byte key returns
            // the no-op instance.
            if (key == null || key.length != 32) {
                tagged.error("Database encryption key is invalid");
                tagged.error("Database encryption setup failed, NO-OP instance will be used");
                return new NoOpAppConnectDBI(tagged);
            }

            // The net.zetetic factory is preferred; the net.sqlcipher factory is used only when
            // the first library is absent.
            if (isSqlCipherSupported()) {
                tagged.debug("Encryption dependencies available 1");
                SupportOpenHelperFactory factory = new SupportOpenHelperFactory(key, null, true);
                builder.openHelperFactory(factory);
            } else if (isSqlCipherClassPresent()) {
                tagged.debug("Encryption dependencies available 1");
                SupportFactory factory = new SupportFactory(key, null, true);
                builder.openHelperFactory(factory);
            } else {
                tagged.error("Database encryption setup failed, NO-OP instance will be used");
                return new NoOpAppConnectDBI(tagged);
            }
        }

        // builder.build() returns without opening the file, so a wrong key first surfaces when the
        // background probe runs its query.
        AppConnectDatabase instance = builder.build();

        // setup dependencies of the dao provider
        instance.daoProvider.setupDependencies(config, tagged);

        // verify the encryption key in the background, the database is closed if the key is rejected
        if (databaseEncryptionEnabled) {
            // The instance is returned immediately even though the key has not yet been checked;
            // if the probe fails, it is closed afterwards.
            verifyEncryptionKeyAsync(instance, tagged, result -> closeIfKeyRejected(tagged, instance, result));
        }

        tagged.debug("Database setup successful, encryption enabled:", databaseEncryptionEnabled);

        return instance;
    }

    /**
     * Must stay above the DAO fields, because Java runs field initializers in order and each of
     * them reads daoProvider.
     */
    private final AppConnectDaoProvider daoProvider = new AppConnectDaoProvider(this);

    /**
     * Each wrapper gets an executor provider keyed by its Room DAO class, so operations of
     * different features do not share a queue.
     */
    private final EventRoomDataDao eventDataDao =
            new EventRoomDataDao(daoProvider, new ExecutorProviderForClass(EventRoomDao.class));
    private final ApmDataDbiImpl apmRecordDataDao =
            new ApmDataDbiImpl(daoProvider, new ExecutorProviderForClass(APMRecordRoomDao.class));
    private final CrashRoomDataDao crashDataDao =
            new CrashRoomDataDao(daoProvider, new ExecutorProviderForClass(CrashRoomDao.class));
    private final InboxDao inboxDao = new InboxDao(daoProvider, new
            ExecutorProviderForClass(InboxRoomDao.class));

    private final CtxTriggerDao ctxTriggerDao = new CtxTriggerDao(daoProvider,
            new ExecutorProviderForClass(CtxTriggerStateMachineRoomDao.class));

    private final GoalDao goalDao = new GoalDao(daoProvider,
            new ExecutorProviderForClass(GoalRoomDao.class));

    private final KeyValueDao keyValueDao = new KeyValueDao(daoProvider,
            new ExecutorProviderForClass(KeyValueRoomDao.class));

    private final InAppDao inAppDao = new InAppDao(daoProvider,
            new ExecutorProviderForClass(DisplayedInAppRoomDao.class));

    /**
     * Takes three providers because action-based data spans the message, job-info and display-info
     * DAOs.
     */
    private final ActionBasedDao actionBasedDao = new ActionBasedDao(daoProvider,
            new ExecutorProviderForClass(ActionBasedMessageRoomDao.class),
            new ExecutorProviderForClass(ActionBasedJobInfoRoomDao.class),
            new ExecutorProviderForClass(ActionBasedDisplayInfoRoomDao.class));


    /**
     * The wrappers are final fields set during construction, so each getter returns the same
     * object for the life of the database.
     */
    @Override
    public synchronized AppConnectDataDBI<APMRecord> getAPMDB() {
        return apmRecordDataDao;
    }

    @Override
    public synchronized ActionBasedNotificationDBI getActionBasedNotificationDB() {
        return actionBasedDao;
    }

    @Override
    public AppConnectDataDBI<Event> getCrashDB() {
        return crashDataDao;
    }

    @Override
    public CtxTriggerDataDBI getCtxTriggerDB() {
        return ctxTriggerDao;
    }

    @Override
    public synchronized AppConnectDataDBI<Event> getEventDB() {
        return eventDataDao;
    }

    @Override
    public GoalDataDBI getGoalDao() {
        return goalDao;
    }

    @Override
    public InAppMessageDataDBI getInAppMessageDB() {
        return inAppDao;
    }

    @Override
    public synchronized InboxDataDBI getInboxDB() {
        return inboxDao;
    }

    @Override
    public KeyValueDBI getKeyValueDBI() {
        return keyValueDao;
    }
}
