package com.ralnevio.documentreader.api.internal.service;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.parser.DocReaderResultsJsonParser;
import com.ralnevio.documentreader.api.listener.NetworkInterceptorListener;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends a recognition to the online processing service and reads its results. The request runs
 * on the calling thread, which must not be the main one, and so does the completion.
 */
public class NetworkService {
    private static final int TIMEOUT_MS = 60000;

    private final OnlineProcessingConfig config;

    private NetworkService(OnlineProcessingConfig config) {
        this.config = config;
    }

    /**
     * Posts the process params JSON to the configured address. The service answers in the core's
     * results format; an HTTP error or a failed connection is action 4 with the error.
     */
    public void performRequest(String jsonProcessParams, IDocumentReaderCompletion completion) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(config.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            WeakReference<NetworkInterceptorListener> listener = config.getNetworkInterceptorListener();
            if (listener != null && listener.get() != null)
                listener.get().onPrepareRequest(connection);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonProcessParams.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                completion.onCompleted(4, null, new DocumentReaderException(code, "Online processing failed with HTTP " + code));
                return;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                body = buffer.toString("UTF-8");
            }
            Map<String, Object> result = DocReaderResultsJsonParser.parseCoreResults(body);
            completion.onCompleted((int) result.get("action"),
                    (DocumentReaderResults) result.get("docReaderResults"),
                    (DocumentReaderException) result.get("error"));
        } catch (Exception e) {
            DocumentReader.Instance().LOG.d(e);
            completion.onCompleted(4, null, new DocumentReaderException(e.getMessage(), e));
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    public static class Builder {
        private final OnlineProcessingConfig config;

        public Builder(OnlineProcessingConfig config) {
            this.config = config;
        }

        public NetworkService build() {
            return new NetworkService(config);
        }
    }
}
