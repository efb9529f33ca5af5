package com.valranix.appconnect.sdk.apm.instrument.urlconnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * What the measurement reads from an instrumented connection.
 */
public interface InstrumentURLConnection {

    long getHeaderFieldLong(String name, long defaultValue);

    String getRequestMethod();

    OutputStream getOutputStream() throws IOException;

    int getResponseCode() throws IOException;

    URL getURL();
}
