package com.ralnevio.documentreader.api.listener;

import java.net.HttpURLConnection;

/**
 * Lets the app adjust each request to the online processing service (headers, for example)
 * before it is sent.
 */
public interface NetworkInterceptorListener {
    void onPrepareRequest(HttpURLConnection connection);
}
