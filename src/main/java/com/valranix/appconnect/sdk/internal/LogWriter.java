package com.valranix.appconnect.sdk.internal;

/**
 * Writes log messages.<br/>
 * {@link FileLogWriter} implements this interface.
 */

public interface LogWriter {

    /**
     * level takes android.util.Log priority constants, and tr may be null.
     */
    void log(int level, String message, Throwable tr);
}
