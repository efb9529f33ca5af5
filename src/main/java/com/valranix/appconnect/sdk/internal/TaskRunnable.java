package com.valranix.appconnect.sdk.internal;

public final class TaskRunnable implements Runnable {

    public okhttp3.internal.concurrent.Task task;

    // The given task is not stored.
    public TaskRunnable(okhttp3.internal.concurrent.Task task) {
    }

    // Always throws a NullPointerException.
    @Override
    public final void run() {
        throw null;
    }
}
