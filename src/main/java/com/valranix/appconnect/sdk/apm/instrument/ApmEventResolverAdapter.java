package com.valranix.appconnect.sdk.apm.instrument;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * What a finished request tells about itself, whatever client made it.
 */
public interface ApmEventResolverAdapter {

    Long getDuration();

    String getRequestMethod();

    Long getRequestPayloadSize();

    Long getResponsePayloadSize();

    InputStream getResponseBody();

    Integer getStatusCode() throws IOException;

    URL getURL();
}
