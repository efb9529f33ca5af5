/*
 * Renames files by swapping one name fragment for another and logs each outcome under its own tag.
 * listRegularFiles collects candidate files from a directory, and migrateFile renames one file
 * within its own parent directory.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstanceIdMigrationHandler {

    public final String oldSuffix;
    public final String newSuffix;
    public final File primaryDir;
    public final File secondaryDir;
    public final ConnectTaggedLog log;

    public InstanceIdMigrationHandler(final String oldSuffix,
                                      final String newSuffix,
                                      final File primaryDir,
                                      final File secondaryDir,
                                      final Logger connectCommonLog) {
        this.oldSuffix = oldSuffix;
        this.newSuffix = newSuffix;
        this.primaryDir = primaryDir;
        this.secondaryDir = secondaryDir;
        this.log = new ConnectTaggedLog(connectCommonLog, "NonSecureInstanceIdMigrationHandler");
    }

    /**
     * Lists only plain files directly inside rootDir, skipping subdirectories; returns an empty
     * list when the directory is empty or listFiles gives null, as it does for a path that is not
     * a directory.
     */
    public static List<File> listRegularFiles(final File rootDir) {
        final File[] files = rootDir.listFiles();
        if (null == files || 0 == files.length) {
            return Collections.emptyList();
        }
        List<File> list = new ArrayList<>(files.length);
        for (final File file : files) {
            if (file.isFile()) {
                list.add(file);
            }
        }
        return list;
    }


    public void migrateFile(final File file) {
        try {
            final String oldFilename = file.getName();
            // String.replace swaps every occurrence, not just the ending: with oldSuffix "_a" and
            // newSuffix "_b", "x_a_a" becomes "x_b_b".
            final File secureFile = new File(file.getParentFile(), oldFilename.replace(oldSuffix, newSuffix));
            if (!file.renameTo(secureFile)) {
                log.error("Could not migrate " + oldFilename);
            } else {
                log.debug("Migrated the following file to use secure instance id", oldFilename);
            }
        } catch (SecurityException e) {
            log.error("Could not migrate " + file, e);
        }
    }
}
