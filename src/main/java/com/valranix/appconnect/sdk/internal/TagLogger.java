/*
 * Holds a tag for logging, but log discards every message it receives.
 */
package com.valranix.appconnect.sdk.internal;

public final class TagLogger {

    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    // Logging is a no-op.
    public void log(int level, String msg, Throwable tr) {
    }
}
