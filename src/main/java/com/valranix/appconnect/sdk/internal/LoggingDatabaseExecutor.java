/*
 * Single-thread executor for database queries that logs failures which would otherwise stay hidden
 * inside submitted futures. With one core and one maximum thread, queued tasks run one at a time
 * in submission order.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.db.DatabaseThreadPoolExecutor;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingDatabaseExecutor extends ThreadPoolExecutor
        implements DatabaseThreadPoolExecutor {

    public final ConnectTaggedLog log;

    public LoggingDatabaseExecutor(TimeUnit timeUnit, LinkedBlockingQueue queue) {
        super(1, 1, 1, timeUnit, queue);
        log = new ConnectTaggedLog(
                ConnectCommonLog.getInstance(),
                "DatabaseThreadPoolExecutor"
        );
    }

    @Override
    public void submitTask(QueryRunnable queryRunnable) {
        // submit wraps the task in a future that captures any exception, so the worker thread
        // passes a null Throwable to afterExecute.
        submit(queryRunnable);
    }

    @Override
    public void afterExecute(final Runnable r, final Throwable t) {
        super.afterExecute(r, t);
        Exception throwable = null;
        // Calling get on a finished future rethrows the captured failure as an ExecutionException
        // carrying the original cause, which is then logged.
        if (t == null && r instanceof Future && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException | ExecutionException | InterruptedException ce) {
                throwable = ce;
            }
        }

        if (throwable != null) {
            log.error(
                    "Operation failed",
                    throwable
            );
        }
    }
}
