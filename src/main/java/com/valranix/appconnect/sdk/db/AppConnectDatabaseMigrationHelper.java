package com.valranix.appconnect.sdk.db;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.internal.EncryptionStatusMigrator;
import com.valranix.appconnect.sdk.internal.MultiInstanceMigrator;
import com.valranix.appconnect.sdk.util.Encoder;
import com.valranix.appconnect.sdk.util.FileOperationResult;
import com.valranix.appconnect.sdk.util.FileUtil;
import com.valranix.appconnect.sdk.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Helper class that provides required migrations for the {@link AppConnectDatabase}.
 * <p>
 * There are two kinds of migrations handled:
 * <ul>
 *     <li> Multiple instance migrations </li>
 *     <li> Database encryption status migrations </li>
 * </ul>
 * <p>
 * {@link MultiInstanceMigrator} holds the data of the multiple instance migration.
 * {@link EncryptionStatusMigrator} holds the data of the migration used when database
 * encryption is activated or deactivated.
 */
public final class AppConnectDatabaseMigrationHelper {

    private final MultiInstanceMigrator multiInstanceMigrator;

    private final EncryptionStatusMigrator encryptionStatusMigrator;

    /**
     * Index 0 is the main database file, and callers rely on that position. The other two entries
     * are SQLite's -shm and -wal companion files.
     */
    private static final String[] databasePathPatterns = {"%s/databases/%s", "%s/databases/%s-shm", "%s/databases/%s-wal"};

    /**
     * Creates the {@link AppConnectDatabaseMigrationHelper}.
     *
     * @param contextProvider {@link ApplicationContextProvider}
     * @param config {@link AppConnectConfig}
     * @param encoder {@link Encoder}
     * @param rootLogger {@link Logger}
     */
    public AppConnectDatabaseMigrationHelper(final ApplicationContextProvider contextProvider,
                                             final AppConnectConfig config,final Encoder encoder,
                                             final Logger rootLogger) {
        this.multiInstanceMigrator = new MultiInstanceMigrator(contextProvider.getRootDataDirectory(), config.getInstanceId(),
                rootLogger);
        this.encryptionStatusMigrator = new EncryptionStatusMigrator(contextProvider, config, encoder, rootLogger);
    }

    /**
     * Example: root "/r" and name "xAppConnect" give "/r/databases/xAppConnect",
     * "/r/databases/xAppConnect-shm" and "/r/databases/xAppConnect-wal". Locale.US keeps the
     * formatting independent of the device locale.
     */
    public static String[] buildDatabasePaths(final String rootDirectory, final String databaseName) {
        String[] paths = new String[databasePathPatterns.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = String.format(Locale.US, databasePathPatterns[i], rootDirectory, databaseName);
        }
        return paths;
    }

    /**
     * Applies database encryption status migrations,
     * <p>
     * SDKs database can be in two states: plain, encrypted. If the previous
     * database is plain, but the current setup {@link AppConnectConfig#isDatabaseEncryptionEnabled()}
     * returns {@code true}, current database initialization would not have access
     * to the old database. Therefore, a copy needs to be made. The reverse is also true.
     */
    public void applyDatabaseEncryptionMigrations() {
        EncryptionStatusMigrator migrator = this.encryptionStatusMigrator;
        File rootDataDirectory = migrator.contextProvider.getRootDataDirectory();
        // Returns before any file is touched, so nothing is deleted when the directory is
        // unavailable.
        if (rootDataDirectory == null || !rootDataDirectory.exists()) {
            migrator.logger.error("Cannot access root data directory, skipping");
            return;
        }
        // Moving data in either direction needs a SQLCipher package. Without one, the old files
        // are left in place.
        if (!AppConnectDatabase.isSqlCipherSupported() && !AppConnectDatabase.isSqlCipherClassPresent()) {
            migrator.logger.error("Cannot handle encryption status change, required dependencies are not available");
            return;
        }
        String instanceId = migrator.config.getInstanceId();
        boolean databaseEncryptionEnabled = migrator.config.isDatabaseEncryptionEnabled();
        String plainSuffix = "AppConnect";
        // the old database has the opposite encryption status of the current setup
        String oldDatabaseName = instanceId + (!databaseEncryptionEnabled ? "D6942b415" : "AppConnect");
        String[] oldPaths = buildDatabasePaths(rootDataDirectory.getPath(), oldDatabaseName);
        ArrayList<File> oldFiles = new ArrayList<>(3);
        // The bound 3 must match the number of path patterns.
        for (int i = 0; i < 3; i++) {
            File file = new File(oldPaths[i]);
            if (file.exists()) {
                oldFiles.add(file);
            }
        }
        buildDatabasePaths(rootDataDirectory.getPath(), oldDatabaseName);
        if (oldFiles.isEmpty()) {
            migrator.logger.debug("No migration required, skipping");
            return;
        }
        // Migration needs all three old files. With only some present, it is skipped, but the old
        // files are still deleted below.
        if (oldFiles.size() == 3) {
            if (AppConnectDatabase.isSqlCipherClassPresent()) {
                // The migrator is initialized only when the older SQLCipher package is present.
                migrator.encryptionMigrator.initialize(migrator.contextProvider.getContext());
            }
            String newDatabaseName = migrator.config.getInstanceId()
                    + (migrator.config.isDatabaseEncryptionEnabled() ? "D6942b415" : plainSuffix);
            String[] newPaths = buildDatabasePaths(rootDataDirectory.getPath(), newDatabaseName);
            ArrayList<File> newFiles = new ArrayList<>(3);
            for (int i = 0; i < 3; i++) {
                File file = new File(newPaths[i]);
                if (file.exists()) {
                    newFiles.add(file);
                }
            }
            // Any existing file under the new name blocks migration, so existing data there is
            // never overwritten.
            boolean newFilesPresent = false;
            for (File file : newFiles) {
                if (file.exists()) {
                    migrator.logger.error("Cannot apply migration since new database file(s) are already present",
                            file.getPath());
                    newFilesPresent = true;
                    break;
                }
            }
            if (!newFilesPresent) {
                boolean encryptionEnabled = migrator.config.isDatabaseEncryptionEnabled();
                migrator.logger.debug("Starting migration, database encryption enabled:",
                        Boolean.valueOf(encryptionEnabled));
                try {
                    if (encryptionEnabled) {
                        migrator.logger.debug("Starting migration to encrypted database");
                        // The key is passed in both directions. The encrypted side, whether old or
                        // new, needs it.
                        migrator.encryptionMigrator.migrateToEncrypted(
                                buildDatabasePaths(rootDataDirectory.getPath(), newDatabaseName)[0], oldFiles,
                                migrator.config.getDatabaseEncryptionKey());
                        migrator.logger.debug("Migration to encrypted database completed");
                    } else {
                        migrator.logger.debug("Starting migration to plain database");
                        String newDatabasePath = buildDatabasePaths(rootDataDirectory.getPath(), newDatabaseName)[0];
                        migrator.encryptionMigrator.migrateToPlain(newDatabasePath, oldFiles,
                                migrator.config.getDatabaseEncryptionKey());
                        migrator.logger.debug("Migration to plain database completed");
                    }
                } catch (Exception e) {
                    // A failed migration is logged and the old files are kept for the next start.
                    migrator.logger.error("Migration failed", e);
                    return;
                }
            }
        } else {
            migrator.logger.error("Cannot migrate, not all files are present required for the migration",
                    oldFiles.toString());
        }
        // Deletion runs after success, a partial set, or a blocked migration; a failed migration
        // returns before this step. The old data is therefore not retried on the next start.
        migrator.logger.debug("Deleting old database files");
        for (File file : oldFiles) {
            if (!file.delete()) {
                migrator.logger.error("Could not delete old database file", file.getPath());
            }
        }
    }

    /**
     * Applies multiple instance migrations.
     * <p>
     * Existing database files are copied to the database of the configured instance id.
     */
    public void applyMultipleInstanceMigrations() {
        MultiInstanceMigrator migrator = this.multiInstanceMigrator;
        // Locking on the migrator keeps concurrent calls on this helper from interleaving file
        // copies.
        synchronized (migrator) {
            File rootDataDirectory = migrator.rootDataDirectory;
            if (rootDataDirectory == null || !rootDataDirectory.exists()) {
                migrator.logger.error("Could not retrieve root data directory, skipping migration.");
                return;
            }
            String path = migrator.rootDataDirectory.getPath();
            String instanceDatabaseName = migrator.instanceId + "AppConnect";
            // The source is the name without an instance prefix. The target prefixes the
            // configured instance id, e.g. "mainAppConnect".
            String[] sourcePaths = buildDatabasePaths(path, "AppConnect");
            String[] targetPaths = buildDatabasePaths(path, instanceDatabaseName);
            int i = 0;
            FileOperationResult result;
            while (true) {
                if (i >= 3) {
                    result = FileOperationResult.successful("Multiple instance migration completed successfully");
                    break;
                }
                File source = new File(sourcePaths[i]);
                File target = new File(targetPaths[i]);
                // Only the main target file is checked, and only before the first copy. If it
                // exists, all three copies are skipped.
                if (i == 0 && target.exists()) {
                    result = FileOperationResult.successful("Migration for multiple instance not needed, files already exists. Skipping migration.");
                    break;
                }
                // Copying stops at the first failure. Files copied before it are left in place.
                result = FileUtil.copy(source, target);
                if (!result.isSuccessful()) {
                    break;
                }
                i++;
            }
            if (result.isSuccessful()) {
                migrator.logger.debug("Database copy for multiple instance is successfully completed. " + result.getMessage());
            } else {
                migrator.logger.error("An error occurred while coping database files during multiple instance migration"
                        + result.getMessage());
            }
        }
    }
}
