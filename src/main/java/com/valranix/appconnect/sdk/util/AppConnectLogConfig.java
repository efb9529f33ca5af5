package com.valranix.appconnect.sdk.util;

import android.util.Log;

import java.io.File;

/**
 * Config for {@link AppConnectLogger}. This config can be used to change or stop logging or saving
 * logs into file.
 *
 */
public class AppConnectLogConfig {

    private static final String APPCONNECT_TAG_PREFIX = "APPCONNECT-";

    private boolean fileLoggingEnabled;

    private File logDirectory;

    private String logFileNameWithExtension;

    private int logLevel;

    private String tag;

    /**
     * Creates an instance.
     */
    public AppConnectLogConfig(final String tag) {
        // Defaults are level Log.ERROR, file logging off, no directory, and the
        // "appconnect-log.txt" file name.
        logLevel = Log.ERROR;
        this.tag = tag;
        // A null tag throws NullPointerException here. Longer tags keep their first 32 characters,
        // and getTag adds the 11-character prefix, so a full tag can reach 43 characters.
        if (this.tag.length() > 32) {
            this.tag = this.tag.substring(0, 32);
        }
        logFileNameWithExtension = "appconnect-log.txt";
    }

    public static String getAppconnectTagPrefix() {
        return APPCONNECT_TAG_PREFIX;
    }

    public File getLogDirectory() {
        return logDirectory;
    }

    public String getLogFileNameWithExtension() {
        return logFileNameWithExtension;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getTag() {
        return APPCONNECT_TAG_PREFIX + tag;
    }

    public boolean isFileLoggingEnabled() {
        return fileLoggingEnabled;
    }

    public void setTag(final String tag) {
        // Applies the same 32-character cut as the constructor. A null tag throws
        // NullPointerException.
        this.tag = tag.length() > 32 ? tag.substring(0, 32) : tag;
    }

    /**
     * Fluent setter method to start logging to file.
     *
     * @param fileDirectory   Target file directory for {@link #logDirectory}.
     * @param fileNameWithExt Target file name and extension for {@link #logFileNameWithExtension}.
     * @return This {@link AppConnectLogConfig}.
     */
    public AppConnectLogConfig withFileLogging(final File fileDirectory,
        final String fileNameWithExt) {
        this.fileLoggingEnabled = true;
        this.logDirectory = fileDirectory;
        // The name is stored as given, so it must already include its extension.
        this.logFileNameWithExtension = fileNameWithExt;

        return this;
    }

    /**
     * Fluent setter method to set minimum log level.
     *
     * @param logLevel Target value for {@link #logLevel}
     * @return This {@link AppConnectLogConfig}.
     */
    public AppConnectLogConfig withLogLevel(final int logLevel) {
        // The value is stored without a range check.
        this.logLevel = logLevel;

        return this;
    }
}
