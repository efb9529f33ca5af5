/*
 * Supplies two executors for moving work between threads: a single background thread that runs
 * submitted tasks one at a time in submission order, and a main-thread executor that posts each
 * task to the Android main looper.
 */
package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ApplicationExecutors {
    /**
     * A plain flag with no setter, read through isInProcess() and written directly by package or
     * subclass code.
     */
    protected boolean isInProcess;

    private final Executor background = Executors.newSingleThreadExecutor();

    private final Executor mainThread = new ApplicationExecutors.MainThreadExecutor();

    public static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        private MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }

    public Executor getBackground() {
        return background;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public boolean isInProcess() {
        return this.isInProcess;
    }
}
