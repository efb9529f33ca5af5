/*
 * Downloads a remote file through Retrofit and stores it through a data layer, reporting one
 * boolean outcome to an optional callback. Retrofit's onResponse hands the work to a private
 * four-thread pool. There processResponse buffers the whole body, takes the file name from the
 * request URL, applies the optional validation rule and inserts an InputStreamRecord, whose save
 * result arrives in onFileSaved. A network failure, a non-2xx or missing body, a rejected file, an
 * exception or a failed save each report false. Only a confirmed save reports true.
 */
package com.valranix.appconnect.sdk.network.callbacks;

import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.iamessaging.FileValidationRule;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.appconnect.sdk.util.Logger;

import okhttp3.ResponseBody;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public final class AppConnectStoreFileCallBack implements
        retrofit2.Callback<ResponseBody> {

    private final AppConnectDataDBI<InputStreamRecord> dataDbi;
    /**
     * May be null; every use is guarded, so a null callback only means the outcome is not
     * reported.
     */
    private final Callback<Boolean> callback;
    private final FileValidationRule fileValidationRule;
    private final Logger logger;

    /**
     * Each instance owns its own pool of four threads, which is used only for processing
     * responses.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public AppConnectStoreFileCallBack(final AppConnectDataDBI<InputStreamRecord> dataDbi,
                                       final Callback<Boolean> callback,
                                       final FileValidationRule fileValidationRule,
                                       final Logger logger) {
        this.dataDbi = dataDbi;
        this.callback = callback;
        this.fileValidationRule = fileValidationRule;
        this.logger = logger;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Body reading, validation and the insert run on the pool thread, not on the thread
        // Retrofit uses for callbacks.
        executor.submit(() -> processResponse(response, call));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        logger.error("Remote file downloading failed for network reason.", throwable);
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    private void processResponse(Response<ResponseBody> response, Call<ResponseBody> call) {
        try {
            // The body is closed after reading and on the early returns, and a null body is
            // skipped by try-with-resources without a close call.
            try (final ResponseBody content = response.body()) {
                if (!response.isSuccessful() || content == null) {
                    logger.error("Remote file downloading failed for network reason. Response is not succeed or response body is null", (Throwable) null);
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                    return;
                }
                // The stored name comes from the full request URL string, not from any response
                // header.
                final String filename = UrlUtils.getFileNameFromUrl(call.request().url().toString());
                // contentLength is -1 when the server gives no length, so this log line can show
                // -1 for a valid download.
                logger.verbose("File starting to download: size:" + content.contentLength());
                // The whole file is held in memory so the rule can inspect every byte and the same
                // bytes can be stored.
                final byte[] bytes = content.bytes();

                // A null rule disables validation, so every downloaded file is accepted.
                if (this.fileValidationRule != null && !this.fileValidationRule.isValid(filename, bytes)) {
                    final String text = "File is not valid, will be ignored. fileName:" + filename;
                    logger.error(text, (Throwable) null);
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                    return;
                }

                // A fresh in-memory stream gives the record data that does not depend on the
                // response body, which is closed once this block ends.
                final InputStreamRecord inputStreamRecord = new InputStreamRecord(new ByteArrayInputStream(bytes), filename);
                dataDbi.insert(inputStreamRecord, saved -> onFileSaved(filename, saved));
            }
        } catch (Exception e) {
            logger.error("An error occurred while downloading html. ", e);
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }

    private void onFileSaved(String filename, Boolean saved) {
        // A null result counts as a failed save.
        if (saved == Boolean.TRUE) {
            logger.verbose("Remote file saved successfully filename:" + filename);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            logger.error("Remote file downloading failed for io reason. filename:" + filename);
            final String text = "Remote file downloading failed for io reason. filename:" + filename;
            logger.error(text, (Throwable) null);
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }
}
