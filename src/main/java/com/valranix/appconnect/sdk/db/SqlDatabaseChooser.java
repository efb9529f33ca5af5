/*
 * Copies an existing database file into a database opened with a passphrase, using whichever
 * SQLCipher library is available. The net.sqlcipher classes are used when AppConnectDatabase
 * reports them present, the net.zetetic classes when it reports support, and otherwise nothing
 * happens. loadDatabaseLibs must run before the net.sqlcipher path opens a database.
 * migrateToEncryptedDatabase and restoreDatabaseFromBackup run the same attach, export and detach
 * sequence and differ only in their argument names.
 */
package com.valranix.appconnect.sdk.db;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlDatabaseChooser {

    private final LegacySqlLiteDatabase legacyDatabase = new LegacySqlLiteDatabase();
    private final SqlLiteDatabase sqlCipherDatabase = new SqlLiteDatabase();

    /**
     * Loads the native libraries only for the net.sqlcipher path; this method does nothing to
     * prepare the net.zetetic path.
     */
    public final void loadDatabaseLibs(Context context) {
        if (AppConnectDatabase.isSqlCipherClassPresent()) {
            SQLiteDatabase.loadLibs(context);
        }
    }

    /**
     * Only the first file of oldDatabaseFileList is attached. An empty list throws
     * IndexOutOfBoundsException inside the try, after dbPath has already been opened or created,
     * and the finally still closes it.
     */
    public final void migrateToEncryptedDatabase(
            String dbPath,
            ArrayList<File> oldDatabaseFileList,
            byte[] passphraseInByteArray) {
        if (AppConnectDatabase.isSqlCipherClassPresent()) {
            // Opening creates dbPath if it is absent, keyed with passphraseInByteArray, so the
            // exported tables land in that keyed database.
            SQLiteDatabase roomPlaintextDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, passphraseInByteArray, null);
            try {
                // ATTACH, export and DETACH must run in this order on one connection. The two-argument
                // sqlcipher_export copies the schema and data from the attached database into main.
                roomPlaintextDatabase.rawExecSQL("ATTACH DATABASE '" + oldDatabaseFileList.get(0).getAbsolutePath() + "' AS oldDatabase KEY ''");
                roomPlaintextDatabase.rawExecSQL("SELECT sqlcipher_export('main', 'oldDatabase')");
                roomPlaintextDatabase.rawExecSQL("DETACH DATABASE oldDatabase");
            } finally {
                // Closing in finally releases the connection even when one of the statements
                // throws.
                roomPlaintextDatabase.close();
            }
        } else {
            // Reached only when the net.sqlcipher classes are absent; if this check also fails,
            // the method returns without copying anything.
            if (AppConnectDatabase.isSqlCipherSupported()) {
                net.zetetic.database.sqlcipher.SQLiteDatabase roomPlaintextDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openOrCreateDatabase(dbPath, passphraseInByteArray, null, null, null);
                try {
                    roomPlaintextDatabase.rawExecSQL("ATTACH DATABASE '" + oldDatabaseFileList.get(0).getAbsolutePath() + "' AS oldDatabase KEY ''");
                    roomPlaintextDatabase.rawExecSQL("SELECT sqlcipher_export('main', 'oldDatabase')");
                    roomPlaintextDatabase.rawExecSQL("DETACH DATABASE oldDatabase");
                } finally {
                    roomPlaintextDatabase.close();
                }
            }
        }
    }

    /**
     * Same steps as migrateToEncryptedDatabase, with roomDatabasePath as the target and the first
     * file of preferencesDatabaseFileList as the source. An empty list throws inside the try, and
     * the finally still closes the opened target.
     */
    public final void restoreDatabaseFromBackup(String roomDatabasePath,
                                                ArrayList<File> preferencesDatabaseFileList,
                                                byte[] passphraseInByteArray) {
        if (AppConnectDatabase.isSqlCipherClassPresent()) {
            SQLiteDatabase roomTargetDatabase = SQLiteDatabase.openOrCreateDatabase(roomDatabasePath, passphraseInByteArray, null);
            try {
                roomTargetDatabase.rawExecSQL("ATTACH DATABASE '" + preferencesDatabaseFileList.get(0).getAbsolutePath() + "' AS oldDatabase KEY ''");
                // The two-argument form copies from oldDatabase into main, which is the same
                // direction as in migrateToEncryptedDatabase.
                roomTargetDatabase.rawExecSQL("SELECT sqlcipher_export('main', 'oldDatabase')");
                roomTargetDatabase.rawExecSQL("DETACH DATABASE oldDatabase");
            } finally {
                roomTargetDatabase.close();
            }
        } else {
            // If neither library check passes, the method returns without restoring anything.
            if (AppConnectDatabase.isSqlCipherSupported()) {
                net.zetetic.database.sqlcipher.SQLiteDatabase roomTargetDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openOrCreateDatabase(roomDatabasePath, passphraseInByteArray,null,null,null);
                try {
                    roomTargetDatabase.rawExecSQL("ATTACH DATABASE '" + preferencesDatabaseFileList.get(0).getAbsolutePath() + "' AS oldDatabase KEY ''");
                    roomTargetDatabase.rawExecSQL("SELECT sqlcipher_export('main', 'oldDatabase')");
                    roomTargetDatabase.rawExecSQL("DETACH DATABASE oldDatabase");
                } finally {
                    roomTargetDatabase.close();
                }
            }
        }
    }
}
