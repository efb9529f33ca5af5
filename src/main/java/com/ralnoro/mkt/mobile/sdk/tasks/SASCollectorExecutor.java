package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's task executor. Tasks run one after another on a background thread; an immediate task
 * (a spot load the user waits for) gets a thread of its own instead of waiting its turn.
 */
public class SASCollectorExecutor extends ScheduledThreadPoolExecutor {

    private static final String TAG = SASCollectorExecutor.class.getSimpleName();

    private static final AtomicInteger threadCount = new AtomicInteger();

    private static final ThreadFactory THREADS = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SASCollector Task " + threadCount.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };

    public SASCollectorExecutor() {
        super(1, THREADS);
    }

    public void execute(Runnable task, boolean immediate) {
        if (immediate) {
            SLog.d(TAG, "Running %s immediately", task.getClass().getSimpleName());
            THREADS.newThread(task).start();
        } else {
            execute(task);
        }
    }
}
