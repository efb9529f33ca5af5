package com.ralnevio.common.http;

import java.io.Serializable;

/**
 * A request the recognition core asks the screen to make, passed in an intent: its address and
 * body.
 */
public class RequestResponseData implements Serializable {
    public String url;
    public String body;

    public RequestResponseData(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
