package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * The server's answer to a spot request: the address the spot's content is loaded from.
 */
public class AdRequestRedirect {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
