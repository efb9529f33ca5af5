package com.valranix.appconnect.sdk.apm.instrument.okhttp;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an enqueued call's outcome to the app's callback after telling the measuring resolvers.
 */
public final class ListenableOkHttpCallback implements Callback {

    private final Callback delegate;
    private final List<ApmEventResolver> listeners;

    public ListenableOkHttpCallback(final Callback delegate, final List<ApmEventResolver> listeners) {
        this.delegate = delegate;
        this.listeners = listeners;
    }

    /**
     * Adds a resolver; it is told the start at once.
     */
    public void addListener(final ApmEventResolver listener) {
        listeners.add(listener);
        listener.onRequestStarted();
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        for (final ApmEventResolver listener : listeners) {
            listener.onRequestFinished(new OkHttpApmEventResolverAdapter(call, null), e);
        }
        delegate.onFailure(call, e);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        for (final ApmEventResolver listener : listeners) {
            listener.onRequestFinished(new OkHttpApmEventResolverAdapter(call, response), null);
        }
        delegate.onResponse(call, response);
    }
}
