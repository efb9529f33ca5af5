/*
 * Appends one formatted line per log call to a file in the directory named by the log config. Tag,
 * directory and file name are copied from the config once in the constructor, so later config
 * changes do not reach an existing writer. Each call checks the directory, opens or creates the
 * file, writes and closes it, and any file error ends the call silently without throwing.
 */
package com.valranix.appconnect.sdk.internal;

import android.util.Log;

import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An implementation for LogWriter interface that appends SDK logs to a file
 * configured by {@link AppConnectLogConfig}.
 */
public final class FileLogWriter implements LogWriter {

    public final String tag;
    public final String fileName;
    public final File logDirectory;

    public FileLogWriter(AppConnectLogConfig logConfig) {
        this.tag = logConfig.getTag();
        this.logDirectory = logConfig.getLogDirectory();
        this.fileName = logConfig.getLogFileNameWithExtension();
    }

    @Override
    public void log(int level, String message, Throwable tr) {
        // A missing location or one that is not a directory drops the message.
        if (logDirectory == null || !logDirectory.isDirectory()) {
            return;
        }

        if (!logDirectory.exists() && logDirectory.mkdirs()) {
            return;
        }

        final File file = new File(logDirectory.getPath() + "/" + fileName);

        boolean isFileCreated = false;

        // An existing file that cannot be written falls through to createNewFile, which returns
        // false for a file that already exists, so the message is dropped.
        if (file.exists() && file.canWrite()) {
            isFileCreated = true;
        } else {
            try {
                isFileCreated = file.createNewFile();
            } catch (IOException e0) {
                // ignored
            }
        }

        if (!isFileCreated) {
            return;
        }

        String levelString;

        // Only VERBOSE, WARN and ERROR get their own letter; DEBUG, INFO, ASSERT and any other
        // level are written as D.
        switch (level) {
            case Log.VERBOSE:
                levelString = "V";
                break;
            case Log.WARN:
                levelString = "W";
                break;
            case Log.ERROR:
                levelString = "E";
                break;
            default:
                levelString = "D";
                break;
        }

        // For level Log.WARN and message disk full, the line is a dash, the converted current
        // time, then " | W : disk full" and a newline.
        final StringBuilder stringBuilder = new StringBuilder("-")
                .append(DateTimeUtil.convertEpochToDate(System.currentTimeMillis()))
                .append(" | ")
                .append(levelString)
                .append(" : ")
                .append(message);

        if (tr != null) {
            // Only the throwable's toString is written, on its own line; no stack trace is
            // included.
            stringBuilder.append("\n")
                    .append(tr);
        }

        stringBuilder.append("\n");

        // Append mode keeps earlier lines, and try-with-resources closes the stream even when the
        // write fails.
        try (FileOutputStream outputStream = new FileOutputStream(file.getPath(), true)) {
            // getBytes encodes with the platform default charset.
            outputStream.write(stringBuilder.toString().getBytes());
        } catch (IOException e0) {
            // ignored
        }
    }
}
