package com.ralnevio.documentreader.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralnevio.documentreader.api.params.BaseDocReaderConfig;
import com.ralnevio.documentreader.api.results.DocReaderVersion;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.util.List;

/**
 * Initializes the core on the thread it runs on: the work of InitTask's background step (licence,
 * resources, core sender, scenarios), after which the callback gets the outcome on the main
 * thread.
 */
class InitService implements Runnable {
    private final Context context;
    private final BaseDocReaderConfig config;
    private final InitRunnableCallback callback;

    InitService(Context context, BaseDocReaderConfig config, InitRunnableCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void run() {
        // InitTask's background step stores the licence, the response, the version, the scenarios
        // and the core's sender in the reader itself.
        new InitTask(context, config, null).doInBackground();
        DocumentReader reader = DocumentReader.Instance();
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onComplete(reader.license, reader.initializationResponse, reader.version));
    }

    interface InitRunnableCallback {
        void onComplete(License license, InitializationResponse initializationResponse, DocReaderVersion docReaderVersion);

        void onGetAvailableScenarios(List<DocumentReaderScenario> availableScenarios);

        void onInitUniversalDataTransceiver(UniversalDataTransceiver universalDataTransceiver);
    }
}
