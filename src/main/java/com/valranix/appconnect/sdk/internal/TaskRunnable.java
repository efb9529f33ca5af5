package com.valranix.appconnect.sdk.internal;

public final class TaskRunnable implements Runnable {

    public ra.a_2 task;

    // The given task is not stored.
    public TaskRunnable(ra.a_2 task) {
    }

    // Always throws a NullPointerException.
    @Override
    public final void run() {
        throw null;
    }
}
