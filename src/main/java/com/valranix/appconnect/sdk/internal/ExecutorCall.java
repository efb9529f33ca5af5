/*
 * A Retrofit Call wrapper that forwards to a delegate call. For asynchronous enqueue, it hands
 * results to a given executor through MainThreadCallback. Synchronous execute, cancel and the
 * state queries go straight to the delegate.
 */
package com.valranix.appconnect.sdk.internal;

import okio.Timeout;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ExecutorCall implements Call {

    public final Executor callbackExecutor;
    public final Call delegate;

    public ExecutorCall(final Executor callbackExecutor,
                        final Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final void enqueue(final Callback callback) {
        Objects.requireNonNull(callback, "callback == null");

        // MainThreadCallback reads this wrapper's executor and delegate, and reports this wrapper
        // rather than the delegate to the callback.
        delegate.enqueue(new MainThreadCallback(this, callback));
    }

    @Override
    public final void cancel() {
        delegate.cancel();
    }

    @Override
    public final Call clone() {
        // The clone keeps the same executor but gets a cloned delegate, so it can run again after
        // this one has executed.
        return new ExecutorCall(callbackExecutor, delegate.clone());
    }

    @Override
    public final boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public final Response execute() throws IOException {
        // Runs on the calling thread; the callback executor plays no part.
        return delegate.execute();
    }

    @Override
    public final boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public final Request request() {
        return delegate.request();
    }
}
