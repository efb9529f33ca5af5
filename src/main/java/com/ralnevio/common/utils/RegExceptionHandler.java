package com.ralnevio.common.utils;

/**
 * Crash handler set while the SDK logs to a file: it writes the crash to the SDK's log, then hands
 * it to the handler the app had before.
 */
public class RegExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler userUncaughtExceptionHandler;

    public RegExceptionHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Set twice, it must not hand a crash to itself.
        this.userUncaughtExceptionHandler = current instanceof RegExceptionHandler
                ? ((RegExceptionHandler) current).getUserUncaughtExceptionHandler() : current;
    }

    public Thread.UncaughtExceptionHandler getUserUncaughtExceptionHandler() {
        return userUncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        RegCommonLog.E(throwable);
        if (userUncaughtExceptionHandler != null)
            userUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
