package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;
import com.valranix.appconnect.sdk.util.FileUtil;
import com.valranix.appconnect.sdk.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores a fetched remote configuration in its file; the SDK applies it when it next starts.
 */
public final class RemoteConfigFetchCallback implements Callback<RemoteConfigResponseModel> {

    private final FileBackedStore store;
    private final RemoteConfigResponseProcessor processor;
    private final Logger logger;

    public RemoteConfigFetchCallback(final FileBackedStore store, final RemoteConfigResponseProcessor processor,
                                     final Logger logger) {
        this.store = store;
        this.processor = processor;
        this.logger = logger;
    }

    @Override
    public void onResponse(final Call<RemoteConfigResponseModel> call, final Response<RemoteConfigResponseModel> response) {
        if (!response.isSuccessful() || response.body() == null) {
            logger.error("Remote config request failed with code " + response.code());
            return;
        }
        final String text = processor.toStoredText(response.body());
        if (text == null) {
            logger.error("Remote config response is not valid, ignored.");
            return;
        }
        logger.verbose("Remote config write result = " + FileUtil.writeFile(store.cacheFile, text, false));
    }

    @Override
    public void onFailure(final Call<RemoteConfigResponseModel> call, final Throwable t) {
        logger.error("Remote config request failed", t);
    }
}
