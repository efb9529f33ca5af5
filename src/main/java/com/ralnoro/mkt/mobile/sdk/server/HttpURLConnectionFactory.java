/*
 * Hands out one shared factory. Its open method gets a URLConnection from AppConnectInternal,
 * registers it with Callback.openConnection and returns it cast to HttpURLConnection.
 */
package com.ralnoro.mkt.mobile.sdk.server;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpURLConnectionFactory {

	private final String TAG = HttpURLConnectionFactory.class.getSimpleName();
	
	private static HttpURLConnectionFactory instance;
	
	private HttpURLConnectionFactory(){
		
	}
	
	/**
	 * Creates the instance lazily on the first call and returns that same object on later calls.
	 */
	public static HttpURLConnectionFactory getInstance(){
		if(instance == null){
			instance = new HttpURLConnectionFactory();
		}
		return instance;
	}
	
	public HttpURLConnection open(final URL url) throws IOException {
		final URLConnection connection = AppConnectInternal.openConnection(url);
		Callback.openConnection(connection);
		// The cast throws ClassCastException if the returned connection is not an
		// HttpURLConnection.
		return (HttpURLConnection) connection;
	}
}
