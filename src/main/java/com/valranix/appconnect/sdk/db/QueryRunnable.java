/*
 * Base for a database query that runs once and delivers one result. A subclass supplies query and
 * getOnFailedResult. The caller either calls runSync to get the value on its own thread, or
 * schedules run on a worker, which posts the result to the main thread so CallbackResultRunnable
 * can pass it to the callback. In both paths a failed query is logged and replaced by
 * getOnFailedResult.
 */
package com.valranix.appconnect.sdk.db;

import android.os.Handler;
import android.os.Looper;

import com.valranix.appconnect.sdk.internal.MainHandlerHolder;
import com.valranix.appconnect.sdk.internal.MarkerInterface;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.Logger;

public abstract class QueryRunnable<T> implements Runnable {

    private final Callback callback;

    private final DaoProvider daoProvider;

    private final Logger logger;

    private final MarkerInterface handlerProvider;

    public QueryRunnable(DaoProvider daoProvider,
                         Callback<T> callback) {

        // Takes the handler provider from AppConnectDatabase.getHandler.
        this(daoProvider, callback, AppConnectDatabase.getHandler());
    }

    public QueryRunnable(DaoProvider daoProvider,
                         Callback<T> callback,
                         MarkerInterface handlerProvider) {
        this.daoProvider = daoProvider;
        this.callback = callback;
        this.handlerProvider = handlerProvider;
        // The logger is read from daoProvider here, so a null daoProvider throws at construction.
        this.logger = daoProvider.getLogger();
    }

    public abstract T query(DaoProvider daoProvider);

    public abstract T getOnFailedResult();

    /**
     * Never touches the callback. Only Exception is caught, so an Error thrown by query still
     * propagates to the caller.
     */
    public T runSync() {
        T t;
        try {
            t = this.query(this.daoProvider);
        } catch (Exception e) {
            logger.error("Query failed", e.toString());
            t = this.getOnFailedResult();
        }
        return t;
    }

    @Override
    public void run() {
        T result;

        try {
            result = this.query(this.daoProvider);
        } catch (Exception e) {
            this.logger.error("Query failed", e.toString());
            // The failure result is posted to the main thread the same way a success is.
            result = this.getOnFailedResult();
        }

        // Reached only after query or getOnFailedResult has returned; if getOnFailedResult throws
        // inside the catch, nothing is posted and the callback never runs.
        CallbackResultRunnable runnable = new CallbackResultRunnable(this, result);
        // The main-thread handler is created lazily and shared
        Handler mainHandler;
        // Locking on MainHandlerHolder.class stops two worker threads from each creating their own
        // handler.
        synchronized (MainHandlerHolder.class) {
            if (MainHandlerHolder.mainHandler == null) {
                MainHandlerHolder.mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler = MainHandlerHolder.mainHandler;
        }
        mainHandler.post(runnable);
    }

    /**
     * Static accessor that CallbackResultRunnable uses to reach the private callback.
     */
    public static Callback getCallback(QueryRunnable runnable) {
        return runnable.callback;
    }
}
